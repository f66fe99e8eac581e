/*
 * Bitmap helpers for sharing: scale to a size, re-encode as JPEG under a byte limit, or write a
 * JPEG file. It also holds three static token fields.
 */
package com.ixrilix.android.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrilix.android.ads.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapCompressor {
	public static String accessToken;
	public static String openId;
	public static long expiresTime;

	public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * The bitmap as JPEG in at most maxBytes: the quality goes down from 100 by 10, and the bitmap
	 * is halved whenever even quality 10 is too big.
	 */
	public static ByteArrayOutputStream compress(Context context, Bitmap bitmap, long maxBytes) {
		while (true) {
			// Ten tries at each scale: quality 100, 90, and so on down to 10.
			for (int quality = 100; quality > 0; quality -= 10) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
				// The 1-pixel check ends the loop even for a limit of 0. For example, a 2×2 bitmap
				// that never fits becomes 1×1, and its quality-100 output is returned.
				if (out.size() <= maxBytes || bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1) {
					return out;
				}
			}
			// Halving keeps at least 1 pixel per side. For example, 800×600 becomes 400×300 before
			// the qualities are tried again.
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
					Math.max(1, bitmap.getHeight() / 2), true);
		}
	}

	public static Bitmap compressToSize(Context context, Bitmap bitmap, long maxBytes) {
		byte[] data = compress(context, bitmap, maxBytes).toByteArray();
		// Decoding the compressed bytes gives a bitmap that carries the JPEG loss.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static void saveToFile(Bitmap bitmap, String dir, String fileName) {
		try {
			new File(dir).mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, fileName));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			// Failures are only logged, and the caller gets no signal.
			LogUtil.addErrorLog("save image failed: " + e);
		}
	}
}
