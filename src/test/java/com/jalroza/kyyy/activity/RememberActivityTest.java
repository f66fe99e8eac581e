/*
 * Drives the memorising screen one word at a time; the screen is opened through the list screens
 * from the main menu that the base class starts. Each word is spoken and shown, the question
 * button reveals its meaning and the answer buttons, the first answer button counts the word as
 * remembered, and the second sends it back into the queue. Tests read the screen's fields (queue,
 * answer buttons, listMode, uiHandler, backgroundThread) and check saved state through
 * LearnManager and ScreenConfig. Spoken text is read through the shadow of the static
 * MainActivity.tts. Unit 1 of the first chapter holds four words, with "abandon" first as word id
 * 1.
 */
package com.jalroza.kyyy.activity;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.jalroza.kyyy.AppDriver;
import com.jalroza.kyyy.R;
import com.jalroza.kyyy.data.LearnManager;
import com.jalroza.kyyy.data.ScreenConfig;
import com.jalroza.kyyy.data.StudyRecord;
import com.jalroza.kyyy.data.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.jalroza.kyyy.AppDriver.dialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RememberActivityTest extends ScreenTest {

	static String text(RememberActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Tapping the question button reveals the answer; a second of looper time lets the reveal
	 * finish before any button is checked or clicked.
	 */
	static void reveal(RememberActivity activity) {
		activity.findViewById(R.id.rem_question_btn).performClick();
		AppDriver.idle(1000);
	}

	@Test
	public void learningAUnitToTheEndSavesItsStage() throws Exception {
		RememberActivity activity = ListScreensTest.learn(ListScreensTest.openUnits(main, R.id.main_new_btn, 0), 0);
		assertEquals("abandon", text(activity, R.id.rem_word_text));
		// The remembered button is hidden before the reveal, so it cannot be pressed while the
		// meaning is unseen.
		assertEquals(View.INVISIBLE, activity.answerButton1.getVisibility());
		assertEquals("abandon", shadowOf(MainActivity.tts).getLastSpokenText());

		reveal(activity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rem_meaning_text).getVisibility());
		assertEquals("v. 放弃；抛弃", text(activity, R.id.rem_meaning_text));
		assertEquals(View.INVISIBLE, activity.questionText.getVisibility());
		assertEquals(View.VISIBLE, activity.answerButton2.getVisibility());

		// "again": the word comes back third and last
		activity.answerButton2.performClick();
		// After "again" the next word is shown, and the queue holds the rest of the unit with the
		// failed word inserted twice.
		assertEquals("ability", text(activity, R.id.rem_word_text));
		List<String> queued = new ArrayList<String>();
		for (Object word : activity.queue)
			queued.add(((Word) word).word);
		assertEquals(java.util.Arrays.asList("absent", "abandon", "accept", "abandon"), queued);

		List<String> asked = new ArrayList<String>();
		// Answers "remembered" until a dialog appears, for at most ten rounds so the loop ends
		// even if no dialog comes. Each remembered click hides the button at once, before the next
		// reveal.
		for (int i = 0; i < 10 && dialog() == null; i++) {
			asked.add(text(activity, R.id.rem_word_text));
			reveal(activity);
			activity.answerButton1.performClick();
			assertEquals(View.INVISIBLE, activity.answerButton1.getVisibility());
			AppDriver.idle(1000);
		}
		// After the first "abandon", five words are asked: the unit's three other words plus two
		// repeats of the failed word.
		assertEquals(java.util.Arrays.asList("ability", "absent", "abandon", "accept", "abandon"), asked);
		assertEquals("本次学习已完成，是否退出？", ((TextView) dialog().findViewById(R.id.message)).getText());
		// Page (0, 0) holds the record of unit 1. Finishing the unit fills its first stage time
		// and leaves the second at 0.
		StudyRecord stored = (StudyRecord) LearnManager.load(activity).getRecordPage(0, 0).get(0);
		assertTrue(stored.wordStates[0] > 0);
		assertEquals(0, stored.wordStates[1]);
		AppDriver.press(R.id.positiveButton);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void importantWordsRememberedLoseACount() throws Exception {
		// In the important list's first chapter, unit row 1 is expected to start at "borrow" with
		// listMode 1.
		RememberActivity activity = ListScreensTest.learn(ListScreensTest.openUnits(main, R.id.main_important_btn, 0), 1);
		assertEquals(1, activity.listMode);
		assertEquals("borrow", text(activity, R.id.rem_word_text));
		Word borrow = activity.getCurrentItem();
		// For important words a remembered answer lowers count by one. The Word object is kept so
		// the change can be read on the same instance.
		int count = borrow.count;
		reveal(activity);
		activity.answerButton1.performClick();
		AppDriver.idle(1000);
		assertEquals(count - 1, borrow.count);
		AppDriver.press(R.id.negativeButton);
		assertFalse("取消 stays on the screen", activity.isFinishing());
	}

	@Test
	public void sideBubblesAndTheKnownToggle() throws Exception {
		RememberActivity activity = ListScreensTest.learn(ListScreensTest.openUnits(main, R.id.main_new_btn, 0), 0);
		TextView bubble = (TextView) activity.findViewById(R.id.map_bubbleText);
		// Side button 2 opens the bubble with the phonetic text, and a second tap on the same
		// button closes it. Side button 4 then shows the example sentence.
		activity.findViewById(R.id.side_btn2).performClick();
		assertTrue(bubble.isShown());
		assertEquals("/əˈbændən/", bubble.getText().toString());
		activity.findViewById(R.id.side_btn2).performClick();
		assertFalse("a second tap closes it", bubble.isShown());
		activity.findViewById(R.id.side_btn4).performClick();
		assertEquals("They had to abandon the car in the snow.", bubble.getText().toString());

		// The know button stores the current word, id 1, as known.
		activity.findViewById(R.id.side_know_btn).performClick();
		assertTrue(LearnManager.load(activity).isKnown(1));

		// on the next word the same side button opens its bubble at the first tap
		reveal(activity);
		// Moving on to the next word closes the bubble.
		activity.answerButton2.performClick();
		assertFalse(bubble.isShown());
		activity.findViewById(R.id.side_btn4).performClick();
		assertTrue(bubble.isShown());
		assertEquals("She has the ability to learn fast.", bubble.getText().toString());
		// Two taps of the know button toggle the flag twice, so word 2 ends up not known.
		activity.findViewById(R.id.side_know_btn).performClick();
		activity.findViewById(R.id.side_know_btn).performClick();
		assertFalse(LearnManager.load(activity).isKnown(2));
	}

	@Test
	public void sideButtonsWithNoWordLeftDoNothing() throws Exception {
		// An empty learnlist gives a screen with no current word, whose side and know buttons are
		// expected to do nothing. The controller goes into opened so that tear-down destroys it.
		android.content.Intent intent = new android.content.Intent(main, RememberActivity.class);
		intent.putExtra("learnlist", new ArrayList());
		org.robolectric.android.controller.ActivityController<RememberActivity> screen = org.robolectric.Robolectric
				.buildActivity(RememberActivity.class, intent).setup();
		opened.add(screen);
		screen.get().findViewById(R.id.side_btn1).performClick();
		screen.get().findViewById(R.id.side_know_btn).performClick();
		assertFalse(screen.get().findViewById(R.id.map_bubbleText).isShown());
	}

	@Test
	public void speakAndSilent() throws Exception {
		RememberActivity activity = ListScreensTest.learn(ListScreensTest.openUnits(main, R.id.main_new_btn, 0), 0);
		// The last spoken text is cleared first so the check sees only this button's speech, not
		// the speech at start.
		shadowOf(MainActivity.tts).clearLastSpokenText();
		activity.findViewById(R.id.rem_speak_btn).performClick();
		assertEquals("abandon", shadowOf(MainActivity.tts).getLastSpokenText());

		// The silent button saves silent as true and swaps its icon to the sound-off drawable.
		activity.findViewById(R.id.rem_silent_btn).performClick();
		assertTrue(ScreenConfig.load(activity).silent);
		assertEquals(R.drawable.rem_sound_off,
				shadowOf(((android.widget.ImageView) activity.findViewById(R.id.rem_silent_btn)).getDrawable()).getCreatedFromResId());
		shadowOf(MainActivity.tts).clearLastSpokenText();
		reveal(activity);
		activity.answerButton2.performClick();
		assertEquals("ability", text(activity, R.id.rem_word_text));
		// In silent mode the next word is not spoken, so the cleared text stays null.
		assertNull("silent: the next word is not spoken", shadowOf(MainActivity.tts).getLastSpokenText());
	}

	@Test
	public void settingsAreAppliedAndTheUpdateThreadStops() throws Exception {
		// Volume 3 is saved on the static config before the screen starts, and the screen is
		// expected to set the music stream to it.
		MainActivity.screenConfig.volume = 3;
		MainActivity.screenConfig.save();
		RememberActivity activity = ListScreensTest.learn(ListScreensTest.openUnits(main, R.id.main_new_btn, 0), 0);
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// This message on the screen's handler is expected to show the update-check error toast.
		activity.uiHandler.sendEmptyMessage(173173);
		AppDriver.idle(100);
		assertEquals("更新数据检查错误，请检查网络", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.rem_exit_btn).performClick();
		assertTrue(activity.isFinishing());
		// The screen's controller is taken out of opened so tear-down does not destroy it again.
		// Destroying it is expected to set the background thread's stopped flag.
		opened.remove(0).destroy();
		assertTrue(activity.backgroundThread.stopped);
	}
}
