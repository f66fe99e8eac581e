/*
 * Holds a chapter's title, label and stages plus a known flag and score; toString gives
 * "title(label)", which an ArrayAdapter displays by default.
 */
package com.jalroza.kyyy.chapterlist;

public class ChapterItem {
    /**
     * This form leaves known false and score at 0.0.
     */
    public ChapterItem(String title, String label, String stages) {
		super();
		this.title = title;
		this.label = label;
		this.stages = stages;
		this.known = false;
	}
	
	public ChapterItem(String title, String label, String stages, boolean known, double score) {
		super();
		this.title = title;
		this.label = label;
		this.stages = stages;
		this.known = known;
		this.score = score;
	}



	@Override
	public String toString() {
        // Example: title "Unit 1" and label "A" give "Unit 1(A)".
        return (title + "(" + label + ")");
    }

    public String title;
    public String label;
    public String stages;
    public boolean known = false;
    public double score;
}
