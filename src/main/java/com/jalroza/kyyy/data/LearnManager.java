/*
 * Keeps one StudyRecord per unit of each chapter, plus one per unit that has important words, and
 * persists each record's eight stage times and the set of known word indexes in the "study"
 * preferences. load builds the records from the full word list, restores saved stages and
 * publishes the result as the static instance that other screens use. markStudied stamps the next
 * stage; isDue and getDueRecords compare stage times with INTERVALS to find records waiting for
 * review.
 */
package com.jalroza.kyyy.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The study records of every unit, their review schedule and the words marked as known, kept in
 * the preferences file "study".
 */
public class LearnManager {
	/** Seconds after stage k (1..7) before the record is due again. */
	static final int[] INTERVALS = { 300, 1800, 43200, 86400, 172800, 345600, 604800 };

	public static LearnManager instance;
	public ArrayList records = new ArrayList();
	private HashSet known = new HashSet();
	private SharedPreferences prefs;

	public static LearnManager load(Context context) {
		LearnManager manager = new LearnManager();
		manager.prefs = context.getSharedPreferences("study", Context.MODE_PRIVATE);
		List words = WordList.loadWords(context);
		for (int i = 0; i < words.size(); i++) {
			Word word = (Word) words.get(i);
			// The word list has one entry per word, so find keeps each unit from getting more than
			// one record.
			if (manager.find(word.book, word.unit, 0) == null)
				manager.records.add(manager.restore(new StudyRecord(word.book, word.unit, 0)));
			// A type 1 record exists only for units with at least one important word.
			if (word.important && manager.find(word.book, word.unit, 1) == null)
				manager.records.add(manager.restore(new StudyRecord(word.book, word.unit, 1)));
		}
		String saved = manager.prefs.getString("known", "");
		// Known indexes are saved comma-joined; an empty saved string splits into one empty piece,
		// which the length check skips.
		for (String index : saved.split(",")) {
			if (index.length() > 0)
				manager.known.add(Integer.valueOf(index));
		}
		instance = manager;
		return manager;
	}

	private static String key(StudyRecord record) {
		// Example: book 2, unit 5, type 1 gives the key "2_5_1".
		return record.book + "_" + record.unit + "_" + record.type;
	}

	private StudyRecord restore(StudyRecord record) {
		String saved = prefs.getString(key(record), null);
		if (saved != null) {
			String[] states = saved.split(",");
			// Saved values beyond the 8 slots are ignored, and slots with no saved value stay 0,
			// meaning not done.
			for (int i = 0; i < states.length && i < record.wordStates.length; i++)
				record.wordStates[i] = Integer.parseInt(states[i]);
		}
		return record;
	}

	private StudyRecord find(int book, int unit, int type) {
		for (int i = 0; i < records.size(); i++) {
			StudyRecord record = (StudyRecord) records.get(i);
			if (record.book == book && record.unit == unit && record.type == type)
				return record;
		}
		return null;
	}

	public boolean isKnown(int index) {
		return known.contains(index);
	}

	public void saveKnown(int index, boolean isKnown) {
		// add and remove report whether the set changed, so repeating a call with the same value
		// skips the write.
		boolean changed = isKnown ? known.add(index) : known.remove(index);
		if (!changed)
			return;
		StringBuilder saved = new StringBuilder();
		// HashSet order is unspecified, which does not matter because load reads the list back
		// into a set.
		for (Object i : known)
			saved.append(saved.length() > 0 ? "," : "").append(i);
		prefs.edit().putString("known", saved.toString()).commit();
	}

	public ArrayList getRecordPage(int bookId, int type) {
		ArrayList page = new ArrayList();
		for (int i = 0; i < records.size(); i++) {
			StudyRecord record = (StudyRecord) records.get(i);
			if (record.book == bookId && record.type == type)
				page.add(record);
		}
		return page;
	}

	static boolean isDue(StudyRecord record, long now) {
		// Completed stages are round(ratio * 8), the count of non-zero stamps. Due means the last
		// stamp plus that stage's interval has passed: with 3 stages done, 43200 s after
		// wordStates[2]. None done or all 8 done is never due. This relies on stages being filled
		// in order, as markStudied does.
		int done = Math.round(record.getLearnedRatio() * 8);
		return done >= 1 && done <= INTERVALS.length
				&& now >= (long) record.wordStates[done - 1] + INTERVALS[done - 1];
	}

	public ArrayList getDueRecords() {
		// Seconds, matching the int second stamps markStudied writes.
		long now = System.currentTimeMillis() / 1000;
		ArrayList due = new ArrayList();
		for (int i = 0; i < records.size(); i++) {
			if (isDue((StudyRecord) records.get(i), now))
				due.add(records.get(i));
		}
		return due;
	}

	public boolean isReviewDone() {
		return getDueRecords().isEmpty();
	}

	/**
	 * Writes the current time into the first stage not done yet of the stored record matching
	 * the given one, which may be a copy passed between screens.
	 */
	public void markStudied(StudyRecord studied) {
		// Looks up the stored record so a serialized copy from an intent updates the shared one; a
		// record not in the list is ignored.
		StudyRecord record = find(studied.book, studied.unit, studied.type);
		if (record == null)
			return;
		// Fills the first zero slot; once all 8 are set nothing changes, but the record is still
		// written again.
		for (int i = 0; i < record.wordStates.length; i++) {
			if (record.wordStates[i] == 0) {
				record.wordStates[i] = (int) (System.currentTimeMillis() / 1000);
				break;
			}
		}
		// All 8 values are written comma-joined, the form restore splits back.
		StringBuilder saved = new StringBuilder();
		for (int i = 0; i < record.wordStates.length; i++)
			saved.append(i > 0 ? "," : "").append(record.wordStates[i]);
		prefs.edit().putString(key(record), saved.toString()).commit();
	}
}
