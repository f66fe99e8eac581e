package com.galribex;

import android.app.Activity;
import android.os.Bundle;

import com.ads.util.AdUtils;
import com.galribex.interfaces.AdNativeInterface;
import com.galribex.natives.AdNativeConfigManager;
import com.galribex.natives.AdNativeManager;
import com.galribex.natives.NativeAdInfo;
import com.jalroza.kyyy.AppDriver;
import com.qq.e.ads.nativ.NativeAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The com.galribex example: a host Activity asks the mediation for two native ads, for a key
 * whose first network fills, one whose first network is empty and one where none fills.
 * Run with: mvn -B -q test -Dtest=GalribexExample
 */
@RunWith(RobolectricTestRunner.class)
public class GalribexExample {
	public static class HostActivity extends Activity implements AdNativeInterface {
		/** Keys answered so far, with ads or a failure. */
		static int answered;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Three managers request at once, one per key; the test waits for three answers in
			// all.
			for (String key : new String[] { "demo", "fallback", "none" }) {
				AdNativeManager manager = new AdNativeManager(this, key);
				manager.setAdNativeInterface(this);
				manager.requestAd(2);
			}
		}

		public void onReceivedAd(List ads) {
			answered++;
			for (Object ad : ads) {
				NativeAdInfo info = (NativeAdInfo) ad;
				System.out.println("network " + info.getRation().type + ": " + info.getTitle() + " / "
						+ info.getDescription() + " / " + info.getImageUrl());
			}
		}

		public void onFailedReceivedAd(String reason) {
			answered++;
			System.out.println("no ad: " + reason);
		}

		public void onAdStatusChanged(int status) {
			System.out.println("status " + status);
		}
	}

	@Test
	public void run() throws Exception {
		AppDriver server = new AppDriver();
		String base = server.server.base();
		AdNativeConfigManager.configUrl = base + "/native/config";
		NativeAD.serverUrl = base + "/native/items";
		AdUtils.requestUrl = base + "/ads";
		Robolectric.buildActivity(HostActivity.class).setup();
		// The 500 ms idle lets late status and report traffic finish before the server closes.
		AppDriver.await(() -> HostActivity.answered >= 3);
		AppDriver.idle(500);
		server.close();
	}
}
