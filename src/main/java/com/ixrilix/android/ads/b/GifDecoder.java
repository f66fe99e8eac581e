package com.ixrilix.android.ads.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Gives AnimatedImage the first frame of an image; no job shows animated images, so the other
 * frames are not decoded.
 */
public class GifDecoder {
	public int width;
	public int height;
	private Bitmap bitmap;
	private boolean read = false;

	public GifDecoder(byte[] data) throws Exception {
		// decodeByteArray gives null for bytes it cannot read. That becomes an exception here, so
		// a decoder always has a bitmap.
		bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			throw new Exception("not an image");
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	public boolean hasNextFrame() {
		// Exactly one frame: true until advance is called.
		return !read;
	}

	public AnimFrame nextFrame() {
		// Every call gives the same bitmap, even after advance. After release the frame carries
		// null.
		return new AnimFrame(bitmap, width, height, 100);
	}

	public void advance() {
		read = true;
	}

	public void release() {
		bitmap = null;
	}
}
