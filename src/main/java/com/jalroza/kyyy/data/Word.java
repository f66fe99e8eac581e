package com.jalroza.kyyy.data;

/**
 * One line of the word asset; index is its line number, which keys the known flags.
 */
public class Word {
	public String word;
	public String meaning;
	public String pronunciation;
	public String headline;
	public String details;
	public String examples;
	/**
	 * Starts at 1 and counts skipped lines too, so a word keeps its index while the lines above it
	 * stay in place.
	 */
	public int index;
	public int count;
	public int book;
	public int unit;
	public boolean important;
}
