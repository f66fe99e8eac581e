/*
 * Robolectric tests for the interstitial and video ad controllers, run against the AppDriver
 * server. Every listener callback is recorded as a string in events, so each test can assert the
 * exact order of callbacks. setUp must run first: it points AdManager at the server, builds a bare
 * host Activity, and installs the fake media player so that video can play. The static helpers
 * find views inside dialog trees, tap them, and hand a shown video its surface. LandingPageTest
 * reuses these helpers.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixrilix.android.ads.AdManager;
import com.ixrilix.android.ads.callback.ItstListener;
import com.ixrilix.android.ads.callback.VideoListener;
import com.ixrilix.android.ads.views.AdBrowserView;
import com.jalroza.kyyy.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItstVideoTest {
	AppDriver app;
	Activity host;
	/**
	 * Both listeners write here, and both use "received" and "failed", so an entry alone does not
	 * tell which listener fired; each test attaches only one of them.
	 */
	final List<String> events = new ArrayList<String>();
	/**
	 * Holds every MediaPlayer created while the create listener is installed, in creation order;
	 * tests take the last one as the player the controller just built.
	 */
	final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// Set before any controller starts, so that ad and track requests go to this test's
		// server.
		AdManager.setServerUrl(app.server.base());
		host = Robolectric.buildActivity(Activity.class).setup().get();
		fakeVideo(players);
	}

	/** The video plays 10 s at 160x120 (Robolectric's player knows no video sizes); players are kept. */
	public static void fakeVideo(final List<MediaPlayer> players) {
		// Every data source reports a duration of 10000 ms and no preparation delay, which is what
		// lets prepare complete and playback start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			// The shadow's private size fields are set by reflection; if the field names did not
			// match, setField would throw for every player created.
			ReflectionHelpers.setField(shadow, "videoWidth", 160);
			ReflectionHelpers.setField(shadow, "videoHeight", 120);
			players.add(player);
		});
	}

	@After
	public void tearDown() {
		app.close();
	}

	final ItstListener itstListener = new ItstListener() {
		public void onReceivedItstAd() {
			events.add("received");
		}

		public void onFailedToReceiveItstAd() {
			events.add("failed");
		}

		public void onDisplayItst() {
			events.add("display");
		}

		public void onClickItst() {
			events.add("click");
		}

		public void onCloseItst() {
			events.add("close");
		}
	};

	final VideoListener videoListener = new VideoListener() {
		public void onVideoReceived() {
			events.add("received");
		}

		public void onVideoFailedToReceiveAd() {
			events.add("failed");
		}

		public void onPlayVideoAd() {
			events.add("play");
		}

		public void onFinishVideo() {
			events.add("finish");
		}

		public void onClickVideo() {
			events.add("click");
		}

		public void onFailedToPlayVideoAd() {
			events.add("playFailed");
		}
	};

	/**
	 * Depth-first, pre-order search that includes the root itself and returns null when nothing
	 * matches. Children are searched in index order, so with several matches the one earliest in
	 * the tree wins; the close button found below is the first ImageView in the dialog.
	 */
	public static View find(View view, Class type) {
		if (type.isInstance(view))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	static void touch(View view) {
		// Only an ACTION_DOWN at (5, 5) is dispatched, with no UP; the assertions that follow show
		// the controllers react to the down event alone.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
	}

	@Test
	public void interstitialShowsAndTracks65And66() throws Exception {
		ItstController itst = new ItstController(host, "itst1");
		itst.setItstListener(itstListener);
		itst.start();
		// Waits for the first callback, which is either "received" or "failed".
		AppDriver.await(() -> !events.isEmpty());
		itst.show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView creative = (WebView) find(dialog.getWindow().getDecorView(), WebView.class);
		assertTrue(shadowOf(creative).getLastLoadDataWithBaseURL().data.contains("/img/splash.png"));
		// onPageFinished is called by hand because the shadow WebView loads nothing and never
		// calls its client.
		shadowOf(creative).getWebViewClient().onPageFinished(creative, "about:blank");
		touch(creative);
		// getNextStartedActivity removes the intent from the queue, so a later call sees only
		// activities started after this one.
		Intent landing = shadowOf(host.getApplication()).getNextStartedActivity();
		assertEquals(AdBrowserView.class.getName(), landing.getComponent().getClassName());
		assertEquals(app.server.base() + "/files/landing.html", landing.getStringExtra("browserurl"));
		((ImageView) find(dialog.getWindow().getDecorView(), ImageView.class)).performClick();
		assertFalse(dialog.isShowing());
		// Exact list: received, display, click, close, with nothing else in between.
		assertEquals(java.util.Arrays.asList("received", "display", "click", "close"), events);
		// Track hits arrive asynchronously, so the test waits for at least two before comparing
		// the exact request list.
		AppDriver.await(() -> app.server.requests("/t").size() >= 2);
		assertEquals(java.util.Arrays.asList("/t?e=65", "/t?e=66"), app.server.requests("/t"));

		// An id with no ad behind it; only the "failed" callback is awaited.
		ItstController none = new ItstController(host, "nothing-here");
		none.setItstListener(itstListener);
		none.start();
		AppDriver.await(() -> events.contains("failed"));
	}

	@Test
	public void aDownloadFromTheInterstitialLandsTracksAndInstalls() throws Exception {
		ItstController itst = new ItstController(host, "itst1");
		itst.start();
		// No listener is attached here, so the test waits for the loaded material field instead of
		// an event.
		AppDriver.await(() -> itst.material != null);
		itst.show();
		View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		LandingPageTest.offerTheApp(app, (WebView) find(window, WebView.class), "1004");
	}

	VideoController video(String id) throws Exception {
		// Returns once the first callback has arrived; callers then check events to see whether it
		// was "received" or "failed".
		VideoController video = new VideoController(host, id);
		video.setVideoListener(videoListener);
		video.start();
		AppDriver.await(() -> !events.isEmpty());
		return video;
	}

	/** Shows the video and gives it its surface, as the window would. */
	static SurfaceView play(VideoController video) {
		// surfaceCreated is delivered to every callback registered on the fake holder. The 100 ms
		// idle lets the posted prepare and start run, so callers can check isPlaying right away.
		video.show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		SurfaceView surface = (SurfaceView) find(dialog.getWindow().getDecorView(), SurfaceView.class);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(surface.getHolder());
		AppDriver.idle(100);
		return surface;
	}

	@Test
	public void videoPlaysReportsAndFinishesOnClose() throws Exception {
		VideoController video = video("video1");
		assertEquals(java.util.Arrays.asList("received"), events);
		play(video);
		assertTrue(players.get(players.size() - 1).isPlaying());
		assertEquals(java.util.Arrays.asList("received", "play"), events);
		AppDriver.await(() -> !app.server.requests("/t").isEmpty());
		assertEquals(java.util.Arrays.asList("/t?e=206"), app.server.requests("/t"));

		// The close control is the first ImageView in the video dialog's tree.
		View close = find(video.videoDialog.getWindow().getDecorView(), ImageView.class);
		// After 1000 ms the button is still gone; after 5500 ms in total it is visible. This
		// bounds when it appears to somewhere between those two times.
		AppDriver.idle(1000);
		assertEquals("no close button yet", View.GONE, close.getVisibility());
		AppDriver.idle(4500);
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		assertEquals(java.util.Arrays.asList("received", "play", "finish"), events);
		// Stops the controller before the test ends.
		video.stop();
	}

	@Test
	public void aVideoWithNoWidthFillsTheScreen() throws Exception {
		VideoController video = video("video1");
		// An empty width string must still lead to playback.
		video.material.setWidth("");
		play(video);
		assertTrue(players.get(players.size() - 1).isPlaying());
		video.stop();
	}

	@Test
	public void onlyPrvdAdsAreVideos() throws Exception {
		// "itst1" is served as an interstitial, so the video controller reports only "failed".
		video("itst1");
		assertEquals(java.util.Arrays.asList("failed"), events);
	}

	@Test
	public void videoPausesWhileItsLandingPageIsOpen() throws Exception {
		VideoController video = video("video1");
		SurfaceView surface = play(video);
		MediaPlayer player = players.get(players.size() - 1);
		touch(surface);
		// Index 2 follows "received" and "play".
		assertEquals("click", events.get(2));
		Intent landing = shadowOf(host.getApplication()).getNextStartedActivity();
		// setup() creates, starts and resumes the landing Activity; while it is open the player is
		// paused. Once the page is paused, stopped and destroyed, playback resumes.
		ActivityController<AdBrowserView> page = Robolectric.buildActivity(AdBrowserView.class, landing).setup();
		assertFalse(player.isPlaying());
		page.pause().stop().destroy();
		assertTrue(player.isPlaying());
		video.stop();
	}
}
