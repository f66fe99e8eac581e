/*
 * Robolectric tests for the in-app landing page and for the commands a creative's page sends,
 * built around a loaded banner. setUp places a banner in the host layout, waits for its material
 * and marks its page finished; openLanding then taps the banner and builds an AdBrowserView from
 * the intent that tap started. Tests send page commands through AppDriver.page to either the
 * banner or the landing WebView and check the resulting intents, dialogs, vibrations, broadcasts
 * and track requests. offerTheApp is also called from ItstVideoTest to check downloads.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixrilix.android.ads.AdManager;
import com.ixrilix.android.ads.util.ShareUtil;
import com.ixrilix.android.ads.views.AdBrowserView;
import com.ixrilix.android.share.model.ShareConfig;
import com.jalroza.kyyy.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandingPageTest {
	AppDriver app;
	Activity host;
	BannerController banner;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		AdManager.setServerUrl(app.server.base());
		host = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout layout = new LinearLayout(host);
		host.setContentView(layout);
		banner = new BannerController(host, "banner1", null);
		layout.addView(banner.bannerView);
		banner.start();
		// Waits until the ad material has loaded before marking the page finished.
		AppDriver.await(() -> banner.material != null);
		// Called by hand because the shadow WebView never reaches its client.
		shadowOf(banner.bannerView).getWebViewClient().onPageFinished(banner.bannerView, "about:blank");
	}

	@After
	public void tearDown() {
		// shareConfig is static, so a value set by one share test would otherwise remain for the
		// next test.
		ShareUtil.shareConfig = null;
		app.close();
	}

	/** Taps the banner and opens the landing page it starts. */
	ActivityController<AdBrowserView> openLanding() {
		// Only ACTION_DOWN at (3, 3) is sent; that alone starts the landing activity.
		long now = SystemClock.uptimeMillis();
		banner.bannerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 3, 3, 0));
		Intent intent = shadowOf(host.getApplication()).getNextStartedActivity();
		// setup() drives create, start and resume; the 500 ms idle lets work posted during setup
		// run before the page is returned.
		ActivityController<AdBrowserView> page = Robolectric.buildActivity(AdBrowserView.class, intent).setup();
		AppDriver.idle(500);
		return page;
	}

	static WebView web(AdBrowserView page) {
		// The page's content is the first WebView found in its window.
		return (WebView) ItstVideoTest.find(page.getWindow().getDecorView(), WebView.class);
	}

	@Test
	public void landingPageLoadsInAppAndPausesTheBannerMeanwhile() throws Exception {
		ActivityController<AdBrowserView> page = openLanding();
		WebView web = web(page.get());
		assertEquals(app.server.base() + "/files/landing.html", shadowOf(web).getLastLoadedUrl());
		// While the page is open, the banner records both the flag and the activity.
		assertTrue(banner.landingPageOpen);
		assertSame(page.get(), banner.webActivity);
		// The track hit is sent asynchronously, so the test waits for it in the request list.
		AppDriver.await(() -> app.server.requests("/t").contains("/t?e=268"));

		// A one-element array, so the anonymous receiver can set the flag.
		final boolean[] confirmed = { false };
		JsResult result = new JsResult(new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult r) {
				confirmed[0] = true;
			}
		});
		// onJsAlert returns true when the page handles the alert itself, here by showing an
		// AlertDialog with the message.
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "hello", result));
		assertEquals("hello", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button confirms the JsResult, and that is what calls onJsResultComplete.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.idle(100);
		assertTrue(confirmed[0]);

		// the creative's closeweb closes the page; the banner refreshes again
		AppDriver.page(banner.bannerView, "closeweb", "");
		assertTrue(page.get().isFinishing());
		page.pause().stop().destroy();
		// The flag is checked only after the page has been paused, stopped and destroyed.
		assertFalse(banner.landingPageOpen);
	}

	@Test
	public void pageCommandsHaveTheirEffect() throws Exception {
		// The target URL is passed URL-encoded as the command's argument.
		AppDriver.page(banner.bannerView, "openweb", java.net.URLEncoder.encode(app.server.base() + "/files/landing.html", "UTF-8"));
		Intent web = shadowOf(host.getApplication()).getNextStartedActivity();
		assertEquals(AdBrowserView.class.getName(), web.getComponent().getClassName());
		// The openweb command marks its intent with isopenweb set to true.
		assertTrue(web.getBooleanExtra("isopenweb", false));

		// With an empty argument, adClick opens the ad's own landing URL.
		AppDriver.page(banner.bannerView, "adClick", "");
		assertEquals(app.server.base() + "/files/landing.html",
				shadowOf(host.getApplication()).getNextStartedActivity().getStringExtra("browserurl"));

		AppDriver.page(banner.bannerView, "vibrate", "200");
		// "vibrator" is the platform's vibrator service name; a plain number is taken as a single
		// duration in milliseconds.
		assertEquals(200, shadowOf((android.os.Vibrator) host.getSystemService("vibrator")).getMilliseconds());

		// The shortcut icon is fetched from the server, so the install broadcast arrives later and
		// is awaited.
		AppDriver.page(banner.bannerView, "addbookmark",
				"{\"title\":\"Words\",\"icon\":\"" + app.server.base() + "/img/icon.png\",\"url\":\"http://words.example/\"}");
		AppDriver.await(() -> !shadowOf(host.getApplication()).getBroadcastIntents().isEmpty());
		Intent shortcut = shadowOf(host.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("Words", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

		ActivityController<AdBrowserView> page = openLanding();
		// Sent to the landing page's WebView, so the calendar intent is started from that activity
		// and not from the host.
		AppDriver.page(web(page.get()), "addcalendar",
				"{\"summary\":\"Word test\",\"start\":\"2027-01-02 09:00:00\",\"end\":\"2027-01-02 10:00:00\"}");
		Intent event = shadowOf(page.get()).getNextStartedActivity();
		assertEquals("Word test", event.getStringExtra("title"));
		// The begin time must be in milliseconds; a value in seconds would be about a thousand
		// times smaller and fail this bound.
		assertTrue("milliseconds, not seconds", event.getLongExtra("beginTime", 0) > 1700000000000L);

		// actevt with a number sends a track hit that carries that number as e.
		AppDriver.page(banner.bannerView, "actevt", "1071");
		AppDriver.await(() -> app.server.requests("/t").contains("/t?e=1071"));
	}

	@Test
	public void aSingleVibrationInBracketsIsAPattern() throws Exception {
		org.robolectric.shadows.ShadowVibrator vibrator = shadowOf((android.os.Vibrator) host.getSystemService("vibrator"));
		ActivityController<AdBrowserView> page = openLanding();
		// The banner and the landing WebView must treat the command the same way.
		for (WebView view : new WebView[] { banner.bannerView, web(page.get()) }) {
			AppDriver.page(view, "vibrate", "[300]");
			// "[300]" becomes the pattern {0, 300}: no initial delay, then 300 ms of vibration.
			assertArrayEquals(new long[] { 0, 300 }, vibrator.getPattern());
		}
	}

	@Test
	public void aShareFromThePageGoesThroughTheShareLibraryAndReportsBack() throws Exception {
		ActivityController<AdBrowserView> page = openLanding();
		WebView web = web(page.get());
		AppDriver.page(web, "share", "");
		// share opens a picker AlertDialog whose list holds the platforms; the test picks them by
		// position.
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView platforms = picker.getListView();
		// Position 0 with no shareConfig set ends with the toast message the test expects.
		platforms.performItemClick(null, 0, 0);
		AppDriver.idle(100);
		assertEquals("no share settings: WeChat can't share", "网络错误", ShadowToast.getTextOfLatestToast());

		AppDriver.page(web, "share", "");
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 0);
		AppDriver.idle(100);
		// Position 4 starts a chooser whose wrapped intent has the message/rfc822 type.
		Intent chooser = shadowOf(page.get()).getNextStartedActivity();
		assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

		// The static config is cleared again in tearDown.
		ShareUtil.shareConfig = new ShareConfig();
		ShareUtil.shareConfig.title = "Words";
		AppDriver.page(web, "share", "");
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 0);
		// Position 2 reports its result to the page by loading a javascript: URL that fires
		// shareresult with platform 3.
		AppDriver.await(() -> shadowOf(web).getLastLoadedUrl().contains("shareresult"));
		assertEquals("javascript:if(window.sdkDeviceInfo)sdkDeviceInfo.fireEvent('shareresult',{success:false,platform:3})",
				shadowOf(web).getLastLoadedUrl());
		// At least two /share requests are expected; the first carries sns=3.
		AppDriver.await(() -> app.server.requests("/share").size() >= 2);
		assertTrue(app.server.requests("/share").get(0).contains("sns=3"));
	}

	/** The page offers the app: it lands as the ad's file, its track hit is sent and it is installed. */
	static void offerTheApp(AppDriver app, WebView web, String mid) throws Exception {
		// The download listener is called directly. The test then waits for the started install
		// intent and checks that exactly one file, named ad_download_ plus 14 digits plus _ plus
		// mid plus .apk, is in the files directory, that the download track hit was sent, and that
		// the intent has the APK MIME type.
		final Application application = (Application) web.getContext().getApplicationContext();
		shadowOf(web).getDownloadListener().onDownloadStart(app.server.base() + "/files/app.apk", "", "", "", 0);
		// peek leaves the intent queued, so the same install intent is taken and checked below.
		AppDriver.await(() -> shadowOf(application).peekNextStartedActivity() != null);
		String[] files = application.getFilesDir().list();
		// Exactly one file is expected, so the files directory must hold no other file when this
		// runs.
		assertEquals(1, files.length);
		assertTrue(files[0], files[0].matches("ad_download_\\d{14}_" + mid + "\\.apk"));
		assertTrue(app.server.requests("/t").contains("/t?e=download"));
		Intent install = shadowOf(application).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void aDownloadFromTheLandingPageLandsTracksAndInstalls() throws Exception {
		WebView web = web(openLanding().get());
		offerTheApp(app, web, "1001");

		// the file is there: a second download of this ad is not fetched again
		shadowOf(web).getDownloadListener().onDownloadStart(app.server.base() + "/files/app.apk", "", "", "", 0);
		// Real time for a second fetch to happen, if one were made; the request count must stay at
		// 1.
		Thread.sleep(500);
		assertEquals(1, app.server.requests("/files/app.apk").size());
	}
}
