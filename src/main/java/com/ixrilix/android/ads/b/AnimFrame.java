/*
 * One decoded animation frame: a bitmap, the width and height given at construction, and a
 * duration.
 */
package com.ixrilix.android.ads.b;

import android.graphics.Bitmap;

public class AnimFrame {
	private int width;
	private int height;
	private int duration = 100;
	private Bitmap bitmap;

	public AnimFrame(Bitmap bitmap, int width, int height, int duration) {
		this.bitmap = bitmap;
		this.width = width;
		this.height = height;
		this.duration = duration;
	}

	public int getDuration() {
		return this.duration;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Makes a deep copy with a new mutable bitmap in the same config. Recycling either frame's
	 * bitmap therefore leaves the other one usable.
	 */
	public AnimFrame copy() {
		return new AnimFrame(bitmap.copy(bitmap.getConfig(), true), width,
				height, duration);
	}
	
	@Override
	public Object clone() {
        return copy();
    }

}
