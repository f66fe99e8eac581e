/*
 * Tests LearnManager and StudyRecord on the app's bundled data without any screen: when a record
 * falls due for review, the share of stages done, how records are paged, and that studied stages
 * and known flags survive a reload. A record's wordStates hold one time per stage in seconds, with
 * 0 for a stage not yet done. isDue takes the current time as an argument, and the cases below
 * show that the latest stage time set decides when a record is due.
 */
package com.jalroza.kyyy.data;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LearnManagerTest {
	/**
	 * Robolectric's application context, from which LearnManager and WordList load.
	 */
	Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds a unit-1 record whose first stage times come from the arguments; the remaining stages
	 * keep 0.
	 */
	static StudyRecord record(int... states) {
		StudyRecord record = new StudyRecord(0, 1, 0);
		for (int i = 0; i < states.length; i++)
			record.wordStates[i] = states[i];
		return record;
	}

	@Test
	public void dueAfterEachStagesInterval() {
		// One stage at 1000 is due at 1300, 300 s later. Stages at 1000 and 2000 are due at 3800,
		// 1800 s after the second, so the wait grows with each stage, and after a seventh stage it
		// is 604800 s. A record with no stage set, or with all eight set, is never due.
		assertFalse("never studied", LearnManager.isDue(record(), 1000000));
		assertFalse(LearnManager.isDue(record(1000), 1299));
		assertTrue(LearnManager.isDue(record(1000), 1300));
		assertFalse(LearnManager.isDue(record(1000, 2000), 3799));
		assertTrue(LearnManager.isDue(record(1000, 2000), 3800));
		assertTrue(LearnManager.isDue(record(1, 2, 3, 4, 5, 6, 1000), 1000 + 604800));
		assertFalse("all 8 stages done", LearnManager.isDue(record(1, 2, 3, 4, 5, 6, 7, 8), 2000000000));
	}

	@Test
	public void learnedRatioCountsDoneStages() {
		assertEquals(0f, record().getLearnedRatio(), 0);
		// Three of eight stages set gives 3 / 8 = 0.375.
		assertEquals(0.375f, record(5, 6, 7).getLearnedRatio(), 0);
		assertEquals(1f, record(1, 2, 3, 4, 5, 6, 7, 8).getLearnedRatio(), 0);
	}

	@Test
	public void recordsPerUnitAndForImportantWords() {
		LearnManager manager = LearnManager.load(context);
		// load keeps the manager as the static instance.
		assertSame(manager, LearnManager.instance);
		// The bundled data hold eight records, and pages (1, 0) and (1, 1) hold two each.
		assertEquals(8, manager.records.size());
		assertEquals(2, manager.getRecordPage(1, 0).size());
		assertEquals(2, manager.getRecordPage(1, 1).size());
		// This word list loads a page of one word, "borrow", the same word the important list
		// starts with on screen.
		WordList important = new WordList(0, 2, 1);
		important.loadPage(context);
		assertEquals(1, important.items.size());
		assertEquals("borrow", ((Word) important.items.get(0)).word);
		assertEquals(java.util.Arrays.asList("第一章 日常生活", "第二章 学校学习"), WordList.loadTitles(context));
	}

	@Test
	public void studiedStagesAndKnownFlagsSurviveAReload() {
		LearnManager manager = LearnManager.load(context);
		// A fresh record for unit 2, type 1. markStudied stamps the manager's stored record, not
		// this copy, whose first stage stays 0.
		StudyRecord copy = new StudyRecord(1, 2, 1);
		manager.markStudied(copy);
		// Two calls fill two stages: after the reload the second stage time is set and the third
		// is still 0.
		manager.markStudied(copy);
		manager.saveKnown(7, true);
		manager.saveKnown(3, true);
		// Word 3 is set known and then not known; the last call wins.
		manager.saveKnown(3, false);

		LearnManager reloaded = LearnManager.load(context);
		StudyRecord stored = (StudyRecord) reloaded.getRecordPage(1, 1).get(1);
		assertEquals(2, stored.unit);
		assertTrue(stored.wordStates[1] > 0);
		assertEquals(0, stored.wordStates[2]);
		assertEquals(0, copy.wordStates[0]);
		assertTrue(reloaded.isKnown(7));
		assertFalse(reloaded.isKnown(3));
		// The newly set stage time is the current time, so the record is not due yet, and
		// isReviewDone is expected to be true.
		assertFalse("just studied: not due yet", reloaded.getDueRecords().contains(stored));
		assertTrue(reloaded.isReviewDone());
	}
}
