package com.ixrilix.android.share;

import java.util.HashMap;

public class ACShare {
	/** Gives a map without a "type" the type "", as the adapters read it unguarded. */
	public static HashMap<String, String> checkSnsInfo(HashMap<String, String> map) {
		// An existing "type" is kept. The map is changed in place and returned.
		if (map.get("type") == null) {
			map.put("type", "");
		}
		return map;
	}
}
