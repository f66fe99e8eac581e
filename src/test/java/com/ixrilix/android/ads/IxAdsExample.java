/*
 * Runs a demo Activity that uses three ad kinds together against a local server: a banner started
 * at once, an interstitial shown as soon as it arrives, and a video that is started when the
 * interstitial closes and shown once it has been received. The test drives by hand the steps a
 * device would do itself (the creative finishing its load, the taps and the video surface being
 * created), so the whole chain runs to its end. Events are printed rather than asserted, followed
 * by the requests the server saw.
 */
package com.ixrilix.android.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixrilix.android.ads.api.AdView;
import com.ixrilix.android.ads.callback.BannerListener;
import com.ixrilix.android.ads.callback.ItstListener;
import com.ixrilix.android.ads.callback.VideoListener;
import com.ixrilix.android.ads.controller.ItstController;
import com.ixrilix.android.ads.controller.ItstVideoTest;
import com.ixrilix.android.ads.controller.VideoController;
import com.jalroza.kyyy.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The com.ixrilix.android.ads example: a host Activity with a banner, an interstitial shown when
 * it arrives, and a video started when the interstitial closes, against the stand-in server.
 * Run with: mvn -B -q test -Dtest=IxAdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class IxAdsExample {
	/**
	 * Static because Robolectric creates the activity through its no-argument constructor, so the
	 * URL can only reach onCreate this way; it must be set before the activity is built.
	 */
	static String serverUrl;

	public static class AdDemoActivity extends Activity {
		AdView banner;
		ItstController itst;
		VideoController video;

		@Override
		protected void onCreate(Bundle b) {
			super.onCreate(b);
			// The server URL is set before any controller is created.
			AdManager.setServerUrl(serverUrl);
			banner = new AdView(this, "banner1");
			// -1 is MATCH_PARENT, so the banner spans the width and is 150 pixels high.
			setContentView(banner, new ViewGroup.LayoutParams(-1, 150));
			banner.setBannerListener(new BannerListener() {
				public void onBannerReceived() { System.out.println("banner received"); }
				public void onBannerFailedToReceiveAd() { System.out.println("banner failed"); }
				public void onClickBanner() { System.out.println("banner clicked"); }
			});
			banner.start();
			video = new VideoController(this, "video1");
			video.setVideoListener(new VideoListener() {
				// The video is shown as soon as it is received; it is requested only when the
				// interstitial closes.
				public void onVideoReceived() { System.out.println("video received"); video.show(); }
				public void onVideoFailedToReceiveAd() { System.out.println("video failed"); }
				public void onPlayVideoAd() { System.out.println("video playing"); }
				public void onFinishVideo() { System.out.println("video finished"); }
				public void onClickVideo() { }
				public void onFailedToPlayVideoAd() { System.out.println("video failed to play"); }
			});
			itst = new ItstController(this, "itst1");
			itst.setItstListener(new ItstListener() {
				// Shows the interstitial as soon as it arrives, which opens the dialog the test
				// waits for.
				public void onReceivedItstAd() { System.out.println("interstitial received"); itst.show(); }
				public void onFailedToReceiveItstAd() { System.out.println("interstitial failed"); }
				public void onDisplayItst() { System.out.println("interstitial displayed"); }
				public void onClickItst() { }
				// Closing the interstitial is what starts the video request.
				public void onCloseItst() { System.out.println("interstitial closed"); video.start(); }
			});
			itst.start();
		}

		@Override
		protected void onDestroy() {
			// Only the video and the banner are stopped here; the interstitial is not.
			video.stop();
			banner.stop();
			super.onDestroy();
		}
	}

	@Test
	public void run() throws Exception {
		AppDriver server = new AppDriver();
		serverUrl = server.server.base();
		// Prepared before the activity is built, since onCreate creates the video controller.
		ItstVideoTest.fakeVideo(new ArrayList<MediaPlayer>());
		Robolectric.buildActivity(AdDemoActivity.class).setup();
		// What a device does here itself: the interstitial's creative finishes loading, the user
		// closes it; the video gets its surface, and once its close button shows, the user taps it.
		AppDriver.await(() -> AppDriver.dialog() != null);
		// The interstitial appears as a dialog, and its views are looked up through the dialog
		// window's decor view.
		View itst = AppDriver.dialog().getWindow().getDecorView();
		WebView creative = (WebView) ItstVideoTest.find(itst, WebView.class);
		// Robolectric's WebView loads nothing, so page-finished is fired by hand on the creative's
		// own WebViewClient.
		shadowOf(creative).getWebViewClient().onPageFinished(creative, "about:blank");
		// The first ImageView in the interstitial is clicked to close it, which in turn starts the
		// video.
		ItstVideoTest.find(itst, ImageView.class).performClick();
		// The next dialog is the video's.
		AppDriver.await(() -> AppDriver.dialog() != null);
		View video = AppDriver.dialog().getWindow().getDecorView();
		SurfaceView surface = (SurfaceView) ItstVideoTest.find(video, SurfaceView.class);
		// Every callback registered on the fake surface holder is told the surface exists, as a
		// device would do once the surface is ready.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(surface.getHolder());
		// Final so the lambda can read it; the close button is clicked only after it becomes
		// visible.
		final View close = ItstVideoTest.find(video, ImageView.class);
		AppDriver.await(() -> close.getVisibility() == View.VISIBLE);
		close.performClick();
		System.out.println("stand-in server saw: " + server.server.requests);
		server.close();
	}
}
