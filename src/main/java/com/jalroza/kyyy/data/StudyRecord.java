package com.jalroza.kyyy.data;

import java.io.Serializable;

/**
 * One unit of a chapter (type 0) or its important words (type 1); wordStates holds the time in
 * seconds of each of the 8 study stages, 0 where the stage is not done yet.
 */
public class StudyRecord implements Serializable {
	public int book;
	public int unit;
	public int type;
	/**
	 * Always 8 entries; getLearnedRatio divides by 8, not by the array length.
	 */
	public int[] wordStates = new int[8];

	public StudyRecord(int book, int unit, int type) {
		this.book = book;
		this.unit = unit;
		this.type = type;
	}

	public float getLearnedRatio() {
		int done = 0;
		for (int i = 0; i < wordStates.length; i++) {
			if (wordStates[i] != 0)
				done++;
		}
		// For example, 3 stages done gives 0.375.
		return done / 8f;
	}
}
