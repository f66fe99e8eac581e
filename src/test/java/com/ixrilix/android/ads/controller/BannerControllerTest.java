/*
 * Tests the ixrilix BannerController, on its own or inside api.AdView, against a local server that
 * AdManager is pointed at in setUp. banner attaches a controller's view to the host's layout,
 * starts it and waits for the first listener event; pageLoaded then stands in for the creative
 * finishing its load, and AppDriver.idle advances time to check reload timing. Further tests cover
 * the system browser opening links, page events sent as tracking hits (with a failed hit stored in
 * the files directory and resent later), and the banner animation.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.AdManager;
import com.ixrilix.android.ads.animation.AnimationPlayer;
import com.ixrilix.android.ads.api.AdView;
import com.ixrilix.android.ads.b.CacheResendThread;
import com.ixrilix.android.ads.callback.BannerListener;
import com.jalroza.kyyy.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerControllerTest {
	AppDriver app;
	Activity host;
	/**
	 * Every listener event in order, never cleared by banner itself, so a test that makes a second
	 * banner clears it first.
	 */
	final List<String> events = new ArrayList<String>();
	final BannerListener listener = new BannerListener() {
		public void onBannerReceived() {
			events.add("received");
		}

		public void onBannerFailedToReceiveAd() {
			events.add("failed");
		}

		public void onClickBanner() {
			events.add("click");
		}
	};

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		AdManager.setServerUrl(app.server.base());
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		app.close();
	}

	/** A banner controller in the host's layout, as api.AdView makes one. */
	BannerController banner(String adId, int refresh) throws Exception {
		// The controller's view goes into a layout set as the host's content, so it is attached
		// before start.
		LinearLayout layout = new LinearLayout(host);
		host.setContentView(layout);
		BannerController controller = new BannerController(host, adId, null);
		layout.addView(controller.bannerView);
		controller.setBannerListener(listener);
		controller.setRefreshInterval(refresh);
		controller.start();
		AppDriver.await(() -> !events.isEmpty());
		return controller;
	}

	/**
	 * Robolectric's WebView never finishes loading on its own, so onPageFinished is called on the
	 * view's own client by hand.
	 */
	static void pageLoaded(WebView view) {
		shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
	}

	/**
	 * Matches requests by their leading text, so it counts ad requests for that id.
	 */
	List<String> adRequests(String id) {
		return app.server.requests("/ad?aid=" + id);
	}

	@Test
	public void bannerInAnAdViewShowsItsAdAndTheListenerHearsIt() throws Exception {
		AdView adView = new AdView(host, "banner1");
		host.setContentView(adView, new ViewGroup.LayoutParams(-1, 150));
		adView.setBannerListener(listener);
		adView.start();
		AppDriver.await(() -> !events.isEmpty());
		assertEquals(java.util.Arrays.asList("received"), events);
		WebView creative = (WebView) adView.getChildAt(0);
		// The creative is loaded as HTML through loadDataWithBaseURL, with the image URL from the
		// server.
		String html = shadowOf(creative).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<img src=\"" + app.server.base() + "/img/banner.png\""));
		pageLoaded(creative);
		long now = SystemClock.uptimeMillis();
		// An ACTION_DOWN at (3, 3) on a loaded creative is reported as a click at once, before
		// dispatch returns.
		creative.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 3, 3, 0));
		assertEquals(java.util.Arrays.asList("received", "click"), events);
		adView.stop();

		// An id the server has no ad for ends in the failed event.
		AdView unknown = new AdView(host, "nothing-here");
		unknown.setBannerListener(listener);
		unknown.start();
		AppDriver.await(() -> events.contains("failed"));
	}

	@Test
	public void bannerReloadsAfterItsPeriodButNotWithMinusOne() throws Exception {
		BannerController controller = banner("banner1", 5);
		// A refresh of 5 seconds is raised to 20.
		assertEquals("raised to the floor", 20, controller.refreshInterval);
		pageLoaded(controller.bannerView);
		// After 19 s only the first request exists; one more second reaches 20 s and a reload is
		// awaited.
		AppDriver.idle(19000);
		assertEquals(1, adRequests("banner1").size());
		AppDriver.idle(1000);
		AppDriver.await(() -> adRequests("banner1").size() >= 2);
		controller.stop();

		// Cleared so that banner waits for the new controller's first event rather than returning
		// at once.
		events.clear();
		BannerController still = banner("banner-out", -1);
		pageLoaded(still.bannerView);
		// With -1, even 60 s of idle time plus a short real sleep, which lets any background
		// request land, brings no second request.
		AppDriver.idle(60000);
		Thread.sleep(300);
		assertEquals(1, adRequests("banner-out").size());
	}

	@Test
	public void noReloadWhileTheLandingPageIsOpen() throws Exception {
		BannerController controller = banner("banner1", 20);
		pageLoaded(controller.bannerView);
		// While the landing page is paused, 40 s of idle time brings no reload; after resume, 20 s
		// more does.
		controller.clickListener.onLandingPagePause();
		AppDriver.idle(40000);
		Thread.sleep(300);
		assertEquals(1, adRequests("banner1").size());
		controller.clickListener.onLandingPageResume();
		AppDriver.idle(20000);
		AppDriver.await(() -> adRequests("banner1").size() >= 2);
	}

	@Test
	public void outsideOneOpensTheLinkInTheSystemBrowser() throws Exception {
		BannerController controller = banner("banner-out", 20);
		pageLoaded(controller.bannerView);
		long now = SystemClock.uptimeMillis();
		// A touch on the banner-out ad opens its landing page through a view intent.
		controller.bannerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 3, 3, 0));
		Intent intent = shadowOf(host.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(app.server.base() + "/files/landing.html", intent.getDataString());
		// No component is set, so the intent is left to whatever app handles the link.
		assertNull(intent.getComponent());
	}

	@Test
	public void aBannerMadeWithTheApplicationOpensTheSystemBrowser() throws Exception {
		// Made with the Application instead of an Activity and never started; only the page call
		// drives it.
		BannerController controller = new BannerController(host.getApplication(), "banner1", null);
		// The page's openbysystem call takes a JSON object whose url becomes the started intent's
		// data.
		AppDriver.page(controller.bannerView, "openbysystem", "{\"url\":\"http://words.example/\"}");
		Intent intent = shadowOf(host.getApplication()).getNextStartedActivity();
		assertEquals("http://words.example/", intent.getDataString());
	}

	@Test
	public void pageEventsAreTrackedAndAFailedHitIsResent() throws Exception {
		BannerController controller = banner("banner1", 20);
		// The page event actevt with argument 39 becomes the tracking hit /t?e=39.
		AppDriver.page(controller.bannerView, "actevt", "39");
		AppDriver.await(() -> !app.server.requests("/t").isEmpty());
		assertEquals(java.util.Arrays.asList("/t?e=39"), app.server.requests("/t"));

		// With the server closed, state 100 cannot be sent, so it is stored as a resend record in
		// the host's files directory.
		app.close();
		controller.notifyState(100);
		final File dir = host.getFilesDir();
		// the record is written once its file has content: an empty file is still being written
		AppDriver.await(() -> dir.list().length > 0 && dir.list()[0].startsWith("ad_resend_")
				&& dir.listFiles()[0].length() > 0);
		// app is replaced so that tearDown closes the new server.
		app = new AppDriver();
		// The resend thread sends the stored record as /t?e=100 and then deletes its file, leaving
		// the directory empty.
		new CacheResendThread(host).start();
		AppDriver.await(() -> !app.server.requests("/t").isEmpty());
		assertEquals(java.util.Arrays.asList("/t?e=100"), app.server.requests("/t"));
		AppDriver.await(() -> dir.list().length == 0);
		assertEquals(0, dir.list().length);
	}

	@Test
	public void animationPlaysOnce() throws Exception {
		View view = new View(host);
		host.setContentView(view);
		// 100 ms after playRandom the view has an animation; after 5 more seconds it is either
		// gone or finished, so it plays once.
		AnimationPlayer.playRandom(view);
		AppDriver.idle(100);
		assertNotNull(view.getAnimation());
		AppDriver.idle(5000);
		assertTrue(view.getAnimation() == null || view.getAnimation().hasEnded());
	}
}
