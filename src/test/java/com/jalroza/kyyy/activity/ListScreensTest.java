/*
 * Drives the chapter and unit list screens from the main menu under Robolectric. A menu button's
 * recorded intent builds the chapter list, a row click's intent builds the unit list, and checking
 * a unit and starting builds the memorising screen. Each test seeds study stage times before
 * starting the app, then checks what the unit list shows, which units may be checked, what the
 * record dialog holds and which records are passed on as "learnlist". Other screen tests reuse the
 * static helpers, and each memorising screen they open goes into the shared opened list so the
 * base class's tear-down destroys it.
 */
package com.jalroza.kyyy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalroza.kyyy.AppDriver;
import com.jalroza.kyyy.R;
import com.jalroza.kyyy.data.LearnManager;
import com.jalroza.kyyy.data.StudyRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.jalroza.kyyy.AppDriver.dialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends ScreenTest {
	/**
	 * Returning false keeps the base set-up from starting the app, so a test can call seedStudy
	 * before startMain and the app reads the seeded stage times on its first start.
	 */
	@Override
	boolean startsApp() {
		return false;
	}

	/**
	 * Instance form for this class's tests, each of which sets main itself after seeding.
	 */
	ListSelectActivity openUnits(int button, int row) throws Exception {
		return openUnits(main, button, row);
	}

	/** Taps a main menu button and opens the chapter list it starts; taps its row; opens the unit list. */
	static ListSelectActivity openUnits(MainActivity main, int button, int row) throws Exception {
		// The click only records an intent on the main activity's shadow; nothing runs until
		// buildActivity is given that intent.
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		ListViewActivity chapters = Robolectric.buildActivity(ListViewActivity.class, intent).setup().get();
		ListView list = (ListView) chapters.findViewById(android.R.id.list);
		View first = list.getAdapter().getView(row, null, list);
		// Row 0 is expected to be the first chapter and row 1 the second, which checks that the
		// caller's row index matches the chapter it meant.
		assertEquals(row == 0 ? "第一章 日常生活" : "第二章 学校学习", ((TextView) first.findViewById(R.id.text1)).getText());
		list.performItemClick(first, row, 0);
		return openUnits(shadowOf(chapters).getNextStartedActivity());
	}

	static ListSelectActivity openUnits(Intent intent) throws Exception {
		final ListSelectActivity units = Robolectric.buildActivity(ListSelectActivity.class, intent).setup().get();
		// The unit list's adapter is set some time after setup returns, so this waits for it.
		// await stops after 100 rounds of a 50 ms sleep and 100 ms of looper time without failing,
		// so a list that never loads shows up later as a null adapter.
		AppDriver.await(() -> units.listAdapter != null);
		return units;
	}

	/** Checks one unit of the list and starts learning it. */
	static RememberActivity learn(ListSelectActivity units, int unitRow) {
		// Checking the box in a row built by the adapter marks the unit that the start button
		// reads; the start click then records the memorising screen's intent.
		ListView list = (ListView) units.findViewById(R.id.list_select_list);
		((CheckBox) units.listAdapter.getView(unitRow, null, list).findViewById(R.id.checkBoxEdit)).setChecked(true);
		units.findViewById(R.id.list_select_start).performClick();
		org.robolectric.android.controller.ActivityController<RememberActivity> screen = Robolectric.buildActivity(
				RememberActivity.class, shadowOf(units).getNextStartedActivity()).setup();
		// Added to the static opened list so that tear-down destroys the screen after the test,
		// however the test ends.
		opened.add(screen);
		return screen.get();
	}

	@Test
	public void newChaptersListTheUnitsOfAChapter() throws Exception {
		main = app.startMain();
		// Row 1 opens the second chapter. Its units are expected to be two, each with 0 of 8
		// stages done, since nothing is seeded.
		ListSelectActivity units = openUnits(R.id.main_new_btn, 1);
		assertEquals(ActivityMode.NEW_CHAPTER, ListSelectActivity.mode);
		assertEquals(2, units.chapterItems.size());
		assertEquals("第二章 学校学习", units.chapterItems.get(0).title);
		assertEquals("第1单元", units.chapterItems.get(0).label);
		assertEquals("0/8", units.chapterItems.get(0).stages);
	}

	@Test
	public void importantListsTheImportantRecords() throws Exception {
		main = app.startMain();
		ListSelectActivity units = openUnits(R.id.main_important_btn, 0);
		assertEquals(ActivityMode.IMPORTANT, ListSelectActivity.mode);
		// The important list passes records of type 1 only, two of them in the bundled data.
		assertEquals(2, units.learnList.size());
		for (Object record : units.learnList)
			assertEquals(1, ((StudyRecord) record).type);
	}

	@Test
	public void startLearnsTheCheckedUnitsOnly() throws Exception {
		main = app.startMain();
		ListSelectActivity units = openUnits(R.id.main_new_btn, 0);
		// Starting with no unit checked shows a message dialog and launches nothing.
		units.findViewById(R.id.list_select_start).performClick();
		assertEquals("请先选择要学习的单元", ((TextView) dialog().findViewById(R.id.message)).getText());
		AppDriver.press(R.id.positiveButton);
		assertNull(shadowOf(units).getNextStartedActivity());

		ListView list = (ListView) units.findViewById(R.id.list_select_list);
		// Row 1 is the second unit, so the record passed on is expected to carry unit 2, because
		// rows count from 0 and units from 1.
		View row = units.listAdapter.getView(1, null, list);
		((CheckBox) row.findViewById(R.id.checkBoxEdit)).setChecked(true);
		units.findViewById(R.id.list_select_start).performClick();
		Intent intent = shadowOf(units).getNextStartedActivity();
		assertEquals(RememberActivity.class.getName(), intent.getComponent().getClassName());
		List chosen = (List) intent.getSerializableExtra("learnlist");
		assertEquals(1, chosen.size());
		assertEquals(2, ((StudyRecord) chosen.get(0)).unit);
		assertTrue(units.isFinishing());
	}

	@Test
	public void knownUnitsCannotBeCheckedOutsideReview() throws Exception {
		// Key "0_1_0" is book 0, unit 1, type 0 in the book_unit_type form. All eight stage times
		// are nonzero, so the unit is fully learned and its box is expected to be disabled in the
		// new-chapter list.
		AppDriver.seedStudy("0_1_0", "1,2,3,4,5,6,7,8");
		main = app.startMain();
		ListSelectActivity units = openUnits(R.id.main_new_btn, 0);
		ListView list = (ListView) units.findViewById(R.id.list_select_list);
		View row = units.listAdapter.getView(0, null, list);
		assertFalse(row.findViewById(R.id.checkBoxEdit).isEnabled());
		assertEquals("8/8", units.chapterItems.get(0).stages);
	}

	@Test
	public void recordDialogShowsStageDatesThenWordsWhoseKnownFlagPersists() throws Exception {
		// Two nonzero stage times and six zeros are seeded; the record dialog's date list is then
		// expected to hold three children, the first being the heading checked below.
		AppDriver.seedStudy("0_1_0", "1700000000,1700000400,0,0,0,0,0,0");
		main = app.startMain();
		ListSelectActivity units = openUnits(R.id.main_new_btn, 0);
		ListView list = (ListView) units.findViewById(R.id.list_select_list);
		units.listAdapter.getView(0, null, list).findViewById(R.id.tasks_view).performClick();
		// getLatestDialog is used instead of dialog() so the lookup does not depend on isShowing.
		Dialog record = ShadowDialog.getLatestDialog();
		LinearLayout dates = (LinearLayout) record.findViewById(R.id.dialog_layout_text_list);
		assertEquals("短周期", ((TextView) dates.getChildAt(0)).getText());
		assertEquals(3, dates.getChildCount());

		// The dialog's OK button replaces its content with the word list, which is then found as
		// the first child of the content frame.
		record.findViewById(R.id.dialog_record_button_ok).performClick();
		ListView words = (ListView) ((android.view.ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, words.getAdapter().getCount());
		View first = words.getAdapter().getView(0, null, words);
		assertEquals("abandon", ((TextView) first.findViewById(R.id.wordTextNormal)).getText());
		// Clicking the first word toggles its known box. isKnown(1) then reads the flag from a
		// freshly loaded manager, word 1 being "abandon".
		first.performClick();
		CheckBox known = (CheckBox) first.findViewById(R.id.item_normal_learned_checkbox);
		assertEquals("已会", known.getText());
		assertTrue(LearnManager.load(units).isKnown(1));
	}

	@Test
	public void reviewLearnsTheDueRecords() throws Exception {
		// One stage recorded 301 seconds ago is one second past the 300-second wait after a first
		// stage (see dueAfterEachStagesInterval), so record 1_1_0 is due now.
		AppDriver.seedStudy("1_1_0", (System.currentTimeMillis() / 1000 - 301) + ",0,0,0,0,0,0,0");
		main = app.startMain();
		// A due record makes the app prompt for review at start. The negative button dismisses
		// that prompt so the test can go in through the review button instead.
		AppDriver.press(R.id.negativeButton);
		main.findViewById(R.id.main_review_btn).performClick();
		ListSelectActivity units = openUnits(shadowOf(main).getNextStartedActivity());
		assertEquals(ActivityMode.REVIEW, ListSelectActivity.mode);
		assertEquals(1, units.chapterItems.size());
		// "1/8" means that one of the eight stage times is set.
		assertEquals("1/8", units.chapterItems.get(0).stages);
		RememberActivity words = learn(units, 0);
		assertEquals("class", ((TextView) words.findViewById(R.id.rem_word_text)).getText().toString());
		// The current word is shown outside the queue, so the queue size plus one gives the unit's
		// four words.
		assertEquals(4, words.queue.size() + 1);
	}

	@Test
	public void reviewWithNothingDueSaysSo() throws Exception {
		// With nothing seeded nothing is due, so the review button only shows a notice dialog and
		// starts no screen.
		main = app.startMain();
		main.findViewById(R.id.main_review_btn).performClick();
		assertEquals("暂时没有需要复习的，请先学习新练习噢", ((TextView) dialog().findViewById(R.id.message)).getText());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
