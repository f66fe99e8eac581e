/*
 * Tests AdContainer banners inside a plain Robolectric activity against the local server from
 * AppDriver, with AdUtils.requestUrl pointed at its /ads path before each test. The banner helper
 * makes a container the activity's content and waits for its ready callback. Each container is put
 * in banners and paused in tearDown before the server closes, so its refresh timer stops. The
 * tests cover image rendering and periodic reload, loading an https HTML ad, click reporting with
 * the landing intent, the click limit held in displaySettings' mode, and retrying after an empty
 * answer.
 */
package com.ads.banner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.ads.AdReadyListener;
import com.ads.util.AdUtils;
import com.jalroza.kyyy.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {
    AppDriver app;
    Activity host;
    /**
     * Every view passed to onAdReady during the test, in order.
     */
    final List<View> ready = new ArrayList<View>();
    final List<AdContainer> banners = new ArrayList<AdContainer>();

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        AdUtils.requestUrl = app.server.base() + "/ads";
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        for (AdContainer banner : banners)
            banner.pause();
        app.close();
    }

    AdContainer banner(String slot) throws Exception {
        // Interval 30 is long enough that no reload happens during a test.
        return banner(slot, 30);
    }

    AdContainer banner(String slot, int refreshInterval) throws Exception {
        final AdContainer banner = new AdContainer(host, slot, new AdReadyListener() {
            public void onAdReady(View view) {
                ready.add(view);
            }
        });
        // Set before setContentView attaches the container.
        banner.refreshInterval = refreshInterval;
        banners.add(banner);
        host.setContentView(banner);
        AppDriver.await(() -> !ready.isEmpty());
        return banner;
    }

    /** A finger down on the ad, then the link the page follows. */
    static boolean tap(WebView view) {
        long now = SystemClock.uptimeMillis();
        // The touch-down must come first: without it the client returns false and lets the page
        // follow the link itself, as tapLogsTheClickAndOpensTheLandingLink checks.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Returns whether the WebViewClient takes over loading the link.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "file:///data/click");
    }

    @Test
    public void bannerShowsItsImageAndReloads() throws Exception {
        AdContainer banner = banner("banner", 1);
        // The container passes itself to onAdReady.
        assertSame(banner, ready.get(0));
        // 10001 is the id of the WebView that shows the banner image.
        WebView image = (WebView) banner.findViewById(10001);
        assertEquals(View.VISIBLE, image.getVisibility());
        String html = shadowOf(image).getLastLoadDataWithBaseURL().data;
        // The image goes into local HTML at 320 by 50, and the server's /img/banner.png was
        // fetched exactly once.
        assertTrue(html, html.contains("src=\"ad_banner.png\" width=\"320\" height=\"50\""));
        assertEquals(1, app.server.requests("/img/banner.png").size());
        // With interval 1 a second /ads request follows; its query names the slot, type 0 and
        // count 1.
        AppDriver.await(() -> app.server.requests("/ads").size() >= 2);
        assertEquals("/ads?posId=banner&type=0&count=1", app.server.requests("/ads").get(1));
    }

    @Test
    public void anHtmlAdAtAnHttpsAddressIsLoadedAsAPage() throws Exception {
        AdContainer banner = banner("banner");
        com.app.config.DisplaySettings ad = new com.app.config.DisplaySettings();
        // With progress 4 and an https direction, rendering loads that address directly in the
        // WebView with id 20003.
        ad.setProgress(4);
        ad.setDirection("https://words.example/ad.html");
        new AdRenderer(banner, ad).render();
        assertEquals("https://words.example/ad.html", shadowOf((WebView) banner.findViewById(20003)).getLastLoadedUrl());
    }

    @Test
    public void tapLogsTheClickAndOpensTheLandingLink() throws Exception {
        AdContainer banner = banner("banner");
        WebView image = (WebView) banner.findViewById(10001);
        assertFalse("no touch yet: the page loads the link itself",
                shadowOf(image).getWebViewClient().shouldOverrideUrlLoading(image, "file:///data/click"));
        assertTrue(tap(image));
        AppDriver.await(() -> !app.server.requests("/agent/click").isEmpty());
        // The click report carries the server base address as id, and the landing intent is an
        // ACTION_VIEW of that same address.
        assertEquals("/agent/click?id=" + app.server.base(), app.server.requests("/agent/click").get(0));
        Intent landing = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertEquals(app.server.base(), landing.getDataString());
    }

    @Test
    public void clickLimitIsTakenAndGivenBackOnCancel() throws Exception {
        AdContainer banner = banner("confirm");
        WebView image = (WebView) banner.findViewById(10001);
        // The "confirm" slot's ad starts with mode 2, the clicks left; a tap takes one as soon as
        // the dialog shows, and cancel gives it back.
        assertEquals(2, banner.displaySettings.getMode().intValue());
        tap(image);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, banner.displaySettings.getMode().intValue());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(100);
        assertEquals("cancel gives the click back", 2, banner.displaySettings.getMode().intValue());

        // Two confirmed taps use up both clicks, taking mode from 2 to 1 to 0.
        tap(image);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        tap(image);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        assertEquals(0, banner.displaySettings.getMode().intValue());
        // Clearing the dialog record shows that with 0 left a tap is taken with no dialog; the
        // server then ends with exactly two click reports.
        ShadowDialog.reset();
        assertTrue(tap(image));
        assertNull("no clicks left: nothing is asked", ShadowDialog.getLatestDialog());
        AppDriver.await(() -> app.server.requests("/agent/click").size() >= 2);
        assertEquals(2, app.server.requests("/agent/click").size());
    }

    @Test
    public void noAdTriesAgainAfterTheInterval() throws Exception {
        // The "empty" slot gets no ad, so no ready listener is needed; with interval 1 the
        // container asks again and still adds no child.
        AdContainer banner = new AdContainer(host, "empty", null);
        banners.add(banner);
        banner.refreshInterval = 1;
        host.setContentView(banner);
        AppDriver.await(() -> app.server.requests("/ads").size() >= 2);
        assertEquals(0, banner.getChildCount());
    }
}
