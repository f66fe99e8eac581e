/*
 * Sorts Word objects by their count, highest first; compare casts both arguments to Word and hands
 * them to compareByProgress.
 */
package com.jalroza.kyyy.activity;

import com.jalroza.kyyy.data.Word;

import java.util.Comparator;

class ChapterComparator implements Comparator {
    final RememberActivity activity;
    ChapterComparator(RememberActivity activity) { this.activity = activity; }

    /**
     * The result is positive when rhs has the larger count: lhs 2 and rhs 5 give 3, so lhs sorts
     * after rhs.
     */
    public int compareByProgress(Word lhs, Word rhs) {
        return (rhs.count - lhs.count);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByProgress((Word) lhs, (Word) rhs);
    }
}
