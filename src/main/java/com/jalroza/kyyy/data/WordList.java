/*
 * Parses the words.txt asset once into a static word list and chapter titles shared by every
 * caller; an instance then picks the words of one book, unit and type from that list. A chapter
 * number is the position at which its title first appears, so book 0 is the first title in the
 * file. loadPage and loadTitles both go through loadWords, so either one can trigger the read.
 */
package com.jalroza.kyyy.data;

import android.content.Context;

import com.jalroza.kyyy.activity.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The words of one unit of one chapter (book); type 1 keeps only the important ones.
 */
public class WordList {
	/**
	 * Filled once by loadWords and never reset, so all instances share one parsed list.
	 */
	private static List words;
	private static ArrayList<String> titles;

	public int book;
	public int unit;
	public int type;
	public List items = new ArrayList();

	public WordList(int book, int unit, int type) {
		this.book = book;
		this.unit = unit;
		this.type = type;
	}

	public void loadPage(Context context) {
		// A fresh list on each call, so loading again does not duplicate items.
		items = new ArrayList();
		List all = loadWords(context);
		for (int i = 0; i < all.size(); i++) {
			Word word = (Word) all.get(i);
			if (word.book == book && word.unit == unit && (type != 1 || word.important))
				items.add(word);
		}
		// screenConfig may not be loaded yet, in which case file order is kept.
		if (MainActivity.screenConfig != null && MainActivity.screenConfig.dictIndex == 1)
			Collections.sort(items, new Comparator() {
				public int compare(Object lhs, Object rhs) {
					return ((Word) lhs).word.compareToIgnoreCase(((Word) rhs).word);
				}
			});
	}

	public static ArrayList<String> loadTitles(Context context) {
		loadWords(context);
		// A copy, so callers cannot change the cached titles.
		return new ArrayList<String>(titles);
	}

	/**
	 * Reads words.txt once: chapter title, unit, important flag, word, meaning, pronunciation,
	 * headline, details and examples, tab-separated.
	 */
	public static synchronized List loadWords(Context context) {
		// With the method synchronized, this check means the file is read at most once even with
		// calls from several threads.
		if (words != null)
			return words;
		List list = new ArrayList();
		ArrayList<String> names = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("words.txt"), "UTF-8"));
			String line;
			int index = 0;
			while ((line = reader.readLine()) != null) {
				// Counted before the length check, so index is the 1-based line number of the
				// word, skipped lines included.
				index++;
				// Limit -1 keeps trailing empty fields, so a line whose examples are empty still
				// yields 9 fields.
				String[] f = line.split("\t", -1);
				if (f.length < 9)
					continue;
				if (!names.contains(f[0]))
					names.add(f[0]);
				Word word = new Word();
				// Titles seen in the order A, B, A give books 0, 1, 0.
				word.book = names.indexOf(f[0]);
				// A non-numeric unit throws and ends the read in the catch, keeping only the words
				// parsed so far.
				word.unit = Integer.parseInt(f[1].trim());
				word.important = "1".equals(f[2].trim());
				word.word = f[3];
				word.meaning = f[4];
				word.pronunciation = f[5];
				word.headline = f[6];
				word.details = f[7];
				word.examples = f[8];
				word.index = index;
				list.add(word);
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also reached after an exception, so a failed read caches a partial or empty list that
		// later calls reuse.
		titles = names;
		words = list;
		return words;
	}
}
