package com.ixrilix.android.ads.util;

import android.util.Base64;

/** The format of the tracking records kept for a resend: Base64. */
public class CodecUtil {
	public static byte[] encode(byte[] data) {
		// NO_WRAP yields one line without breaks. decode must use the same flag.
		return Base64.encode(data, Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] data) {
		return Base64.decode(data, Base64.NO_WRAP);
	}
}
