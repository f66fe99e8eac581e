package com.jalroza.kyyy.chapterlist;

public class ChapterItem {
    public ChapterItem(String title, String label, String path) {
		super();
		this.title = title;
		this.label = label;
		this.path = path;
		this.known = false;
	}
	
	public ChapterItem(String title, String label, String path, boolean known, double score) {
		super();
		this.title = title;
		this.label = label;
		this.path = path;
		this.known = known;
		this.score = score;
	}



	@Override
	public String toString() {
        return (title + "(" + label + ")");
    }

    public String title;
    public String label;
    public String path;
    public boolean known = false;
    public double score;
}
