package com.ixrilix.android.ads;

import java.util.HashMap;

/** The SDK's settings. */
public class AdManager {
	/** The ad server's address: the setting a host points at its server. */
	private static String serverUrl = "http://127.0.0.1:8080";

	public static void setServerUrl(String url) {
		serverUrl = url;
	}

	public static String getServerUrl() {
		return serverUrl;
	}

	/** Which animations AnimationPlayer may pick from; 0 is all of them. */
	public static int getAnimations() {
		// Always 0, so every animation may be picked.
		return 0;
	}

	public static boolean isAnimation() {
		return true;
	}

	/** Resource ids a host gives for the landing page's images, by file name; null uses the assets. */
	public static HashMap getImageSource() {
		// Always null, so the landing page's images always come from the assets.
		return null;
	}
}
