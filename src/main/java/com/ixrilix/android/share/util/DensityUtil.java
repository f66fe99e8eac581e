/*
 * Converts dip to pixels with the display density, rounding to the nearest pixel.
 */
package com.ixrilix.android.share.util;

import android.content.Context;

public class DensityUtil {
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int dipToPx(int dip, float density) {
		return (int) (dip * density + 0.5f);
	}
}
