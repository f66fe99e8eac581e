/*
 * Runnable example of the share library. ShareDemoActivity builds a link share and hands it to
 * ShareManager for platform ids "2", "3" and "7" in turn, with itself as listener and context. run
 * prints what WXAPIFactory and Tencent captured and which e-mail chooser was started. Each share
 * is awaited before the next one begins.
 */
package com.ixrilix.android.share;

import android.app.Activity;
import android.widget.Toast;

import com.ixrilix.android.share.listener.IxrilixSnsShareListener;
import com.jalroza.kyyy.AppDriver;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The com.ixrilix.android.share example: a host Activity shares a link to WeChat Moments, to QQ
 * and by e-mail, through the WeChat and QQ stand-ins.
 * Run with: mvn -B -q test -Dtest=ShareExample
 */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {
	/**
	 * shareStart and shareFinish print progress, and shareFinish also shows a toast; the two oAuth
	 * callbacks do nothing.
	 */
	public static class ShareDemoActivity extends Activity implements IxrilixSnsShareListener {
		/**
		 * The map is passed through ACShare.checkSnsInfo before ShareManager shares it; snsId
		 * selects the platform, and the URL and thumbnail point at the given server base.
		 */
		void shareLink(String snsId, String base) {
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("SNSID", snsId);
			m.put("AppKey", "demo");
			m.put("type", "html");
			m.put("title", "Word");
			m.put("text", "abandon: to leave");
			m.put("url", base + "/files/landing.html");
			m.put("thumbnail", base + "/img/icon.png");
			ShareManager.getInstance().setShareListener(this).share(ACShare.checkSnsInfo(m), this);
		}

		public void shareStart(String snsId, boolean started) {
			System.out.println("share " + snsId + " started");
		}

		public void shareFinish(boolean ok, String snsId, String msg) {
			System.out.println("share " + snsId + " finished: " + ok + " " + msg);
			Toast.makeText(this, snsId + " " + ok + " " + msg, Toast.LENGTH_SHORT).show();
		}

		public void oAuthStart() {
		}

		public void oAuthFinish(boolean status, String snsId, String uid, int tokenExpireTime, String snsType) {
		}
	}

	@Test
	public void run() throws Exception {
		AppDriver server = new AppDriver();
		String base = server.server.base();
		ShareDemoActivity host = Robolectric.buildActivity(ShareDemoActivity.class).setup().get();
		// Makes the WeChat path send its request; ShareManagerTest shows that when this flag is
		// unset, the share fails and nothing is sent.
		WXAPIFactory.appInstalled = true;
		host.shareLink("2", base);
		// Waits until the WeChat request has been captured before reading its scene, title and
		// thumbnail size.
		AppDriver.await(() -> !WXAPIFactory.sent.isEmpty());
		System.out.println("WeChat stand-in got: scene " + WXAPIFactory.sent.get(0).scene + ", "
				+ WXAPIFactory.sent.get(0).message.title + ", " + WXAPIFactory.sent.get(0).message.thumbData.length
				+ " thumbnail bytes");
		host.shareLink("3", base);
		AppDriver.await(() -> !Tencent.sent.isEmpty());
		// A short idle lets callbacks posted after the QQ send run before the next share begins.
		AppDriver.idle(100);
		System.out.println("QQ stand-in got: " + Tencent.sent.get(0).getString("targetUrl"));
		host.shareLink("7", base);
		// peek leaves the chooser intent queued, so the next call can take and print it.
		AppDriver.await(() -> shadowOf(host).peekNextStartedActivity() != null);
		System.out.println("e-mail composer: " + shadowOf(host).getNextStartedActivity());
		server.close();
	}
}
