/*
 * Tests the options and feedback screens, reached from the main menu that the base class starts
 * before each test. Options changes are checked through ScreenConfig.load, which reads back what
 * was saved, and through the static MainActivity.screenConfig that other screens read. Tests that
 * change that static config or PayConnect's pay status set them back before ending, so later tests
 * start from the defaults. Feedback goes to the test server, which stores the text in feedback.txt
 * and records requests by path.
 */
package com.jalroza.kyyy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalroza.kyyy.AppDriver;
import com.jalroza.kyyy.R;
import com.jalroza.kyyy.base.NetworkUtil;
import com.jalroza.kyyy.data.ScreenConfig;
import com.wanpu.pay.PayConnect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.jalroza.kyyy.AppDriver.dialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionsFeedbackTest extends ScreenTest {

	/**
	 * Builds the options screen from the intent the menu button records. The 100 ms idle lets the
	 * screen's posted work run, such as the spinner's first selection, which must not ask
	 * anything.
	 */
	OptionsActivity openOptions() {
		main.findViewById(R.id.main_options_btn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class, intent).setup().get();
		AppDriver.idle(100);
		return options;
	}

	@Test
	public void wordOrderChangesOnlyWhenConfirmed() {
		OptionsActivity options = openOptions();
		assertNull("the first selection asks nothing", dialog());
		// Selecting index 1 asks for confirmation. The negative button is expected to put the
		// spinner back to 0 and leave the saved dictIndex at 0.
		options.dictSpinner.setSelection(1);
		AppDriver.idle(100);
		assertEquals("确定更改单词排序吗？", ((TextView) dialog().findViewById(R.id.message)).getText());
		AppDriver.press(R.id.negativeButton);
		assertEquals(0, options.dictSpinner.getSelectedItemPosition());
		assertEquals(0, ScreenConfig.load(options).dictIndex);

		// The second try is confirmed, so the saved index becomes 1.
		options.dictSpinner.setSelection(1);
		AppDriver.idle(100);
		AppDriver.press(R.id.positiveButton);
		assertEquals(1, ScreenConfig.load(options).dictIndex);
	}

	@Test
	public void alphabeticalOrderSortsTheWordsToLearn() throws Exception {
		// dictIndex 1 on the shared config is expected to order the words alphabetically, so unit
		// row 1 of the second chapter starts at "notebook". It is reset to 0 below because the
		// config is static and outlives the test.
		MainActivity.screenConfig.dictIndex = 1;
		RememberActivity activity = ListScreensTest.learn(ListScreensTest.openUnits(main, R.id.main_new_btn, 1), 1);
		assertEquals("notebook", ((TextView) activity.findViewById(R.id.rem_word_text)).getText().toString());
		MainActivity.screenConfig.dictIndex = 0;
	}

	@Test
	public void volumeRateAndAutoSpeakAreKept() {
		OptionsActivity options = openOptions();
		SeekBar volume = (SeekBar) options.findViewById(R.id.option_volume_seek);
		volume.setProgress(5);
		// setProgress alone fires no stop-tracking event, so the listener's onStopTrackingTouch is
		// called by hand, as at the end of a drag.
		shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
		SeekBar rate = (SeekBar) options.findViewById(R.id.option_rate_seek);
		// The rate bar runs from 0 to 20, so 15 is within its range.
		assertEquals(20, rate.getMax());
		rate.setProgress(15);
		shadowOf(rate).getOnSeekBarChangeListener().onStopTrackingTouch(rate);
		com.jalroza.kyyy.base.SlidButton slid = (com.jalroza.kyyy.base.SlidButton) options.findViewById(R.id.option_slid);
		// A press at x 70 released at x 5 drags the slide button to the left, which the test
		// expects to save enabled as false.
		slid.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 70, 10, 0));
		slid.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 10, 0));

		// Loading again, instead of reading the static config, shows that all three values were
		// saved, as they would be after a restart.
		ScreenConfig restarted = ScreenConfig.load(options);
		assertEquals(5, restarted.volume);
		assertEquals(15, restarted.rate);
		assertFalse(restarted.enabled);
		// A second options screen is expected to show the saved volume on its seek bar.
		OptionsActivity again = openOptions();
		assertEquals(5, ((SeekBar) again.findViewById(R.id.option_volume_seek)).getProgress());
	}

	@Test
	public void unpaidPurchaseLeavesMembershipOff() {
		OptionsActivity options = openOptions();
		// With PayConnect's status at its default, the purchase click must not make a member, in
		// memory or in storage, and the label keeps the buy text.
		options.findViewById(R.id.option_check).performClick();
		assertFalse(MainActivity.screenConfig.member);
		assertFalse(ScreenConfig.load(options).member);
		assertEquals("购买会员", ((TextView) options.findViewById(R.id.option_check_textview)).getText());
	}

	@Test
	public void paidPurchaseMakesAMemberWhoSkipsTheNetworkCheck() {
		// Status 0 makes the purchase succeed on the click. It is set back to -1 straight after so
		// that later tests see an unpaid purchase again.
		PayConnect.setPayStatus(0);
		OptionsActivity options = openOptions();
		options.findViewById(R.id.option_check).performClick();
		PayConnect.setPayStatus(-1);
		assertTrue(ScreenConfig.load(options).member);
		assertEquals("已购买会员", ((TextView) options.findViewById(R.id.option_check_textview)).getText());
		assertFalse(options.findViewById(R.id.option_check).isClickable());

		ConnectivityManager cm = (ConnectivityManager) options.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network a member is still reported as having a network that is reachable.
		// Clearing member on the static config makes the same null network count as unavailable,
		// which shows NetworkUtil reads that static flag; the clearing also restores the default
		// for later tests.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertTrue(NetworkUtil.isNetworkAvailable(options));
		assertTrue(NetworkUtil.isNetworkReachable());
		MainActivity.screenConfig.member = false;
		assertFalse(NetworkUtil.isNetworkAvailable(options));
	}

	FeedbackActivity openFeedback() {
		main.findViewById(R.id.main_feedback_btn).performClick();
		return Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void feedbackIsSentAfterConfirming() throws Exception {
		final FeedbackActivity feedback = openFeedback();
		((EditText) feedback.findViewById(R.id.feedback_text)).setText("  单词太少 & more  ");
		feedback.findViewById(R.id.feedback_send).performClick();
		// Confirming the send dialog finishes the screen. The request reaches the server
		// afterwards, so the test waits for a /feedback.php request before it reads the file.
		AppDriver.press(R.id.positiveButton);
		assertTrue(feedback.isFinishing());
		final File stored = app.server.file("feedback.txt");
		AppDriver.await(() -> !app.server.requests("/feedback.php").isEmpty());
		assertEquals("单词太少 & more\n", new String(Files.readAllBytes(stored.toPath()), "UTF-8"));
	}

	@Test
	public void emptyFeedbackIsRefusedAndCancelKeepsTheScreen() throws Exception {
		FeedbackActivity feedback = openFeedback();
		((EditText) feedback.findViewById(R.id.feedback_text)).setText("   ");
		feedback.findViewById(R.id.feedback_send).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertNull(dialog());
		((EditText) feedback.findViewById(R.id.feedback_text)).setText("x");
		feedback.findViewById(R.id.feedback_send).performClick();
		// Cancelling the confirmation keeps the screen open and sends nothing, so feedback.txt is
		// never created.
		AppDriver.press(R.id.negativeButton);
		assertFalse(feedback.isFinishing());
		assertFalse(app.server.file("feedback.txt").exists());
	}
}
