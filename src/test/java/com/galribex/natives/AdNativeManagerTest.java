/*
 * Exercises AdNativeManager's rollover across ad networks against a local server. setUp points
 * three static URLs (the ad request, the mediation config and the native items feed) at the
 * server, and request builds a manager for a key and waits for the shared listener to report ads
 * or a failure. The tests then check which network filled, what the items and report endpoints
 * received, and that the config is fetched once and reused. The last test passes a loaded ad's
 * origin to AdLoader.reportClick and checks that its statuses reach the manager's listener.
 */
package com.galribex.natives;

import android.app.Activity;

import com.ads.loader.AdLoader;
import com.ads.util.AdUtils;
import com.galribex.interfaces.AdNativeInterface;
import com.jalroza.kyyy.AppDriver;
import com.qq.e.ads.nativ.NativeAD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdNativeManagerTest {
    AppDriver app;
    Activity host;
    /**
     * Written by the listener and read by the tests; request clears received and failed before
     * each call, so it can be called several times in one test.
     */
    List received;
    String failed;
    final List<Integer> statuses = new ArrayList<Integer>();
    final AdNativeInterface listener = new AdNativeInterface() {
        public void onReceivedAd(List ads) {
            received = ads;
        }

        public void onFailedReceivedAd(String reason) {
            failed = reason;
        }

        public void onAdStatusChanged(int status) {
            statuses.add(status);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        AdUtils.requestUrl = app.server.base() + "/ads";
        AdNativeConfigManager.configUrl = app.server.base() + "/native/config";
        NativeAD.serverUrl = app.server.base() + "/native/items";
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Both results are cleared first because await returns as soon as either one is non-null.
     */
    AdNativeManager request(String key, int count) throws Exception {
        received = null;
        failed = null;
        AdNativeManager manager = new AdNativeManager(host, key);
        manager.setAdNativeInterface(listener);
        manager.requestAd(count);
        AppDriver.await(() -> received != null || failed != null);
        return manager;
    }

    /**
     * Every report hit the server has seen, in the order they arrived.
     */
    List<String> reports() {
        return app.server.requests("/native/report");
    }

    @Test
    public void firstNetworkThatFillsDelivers() throws Exception {
        request("demo", 2);
        assertNull(failed);
        assertEquals(2, received.size());
        NativeAdInfo first = (NativeAdInfo) received.get(0);
        // The first network, type 24, fills this key with both requested ads.
        assertEquals(24, first.getRation().type);
        assertEquals("Vocabulary builder", first.getTitle());
        assertEquals(app.server.base() + "/img/native.png", first.getImageUrl());
        // The app id, position id and requested count are passed to the items feed.
        assertEquals("/native/items?appid=gdt-app&posid=gdt-pos&count=2", app.server.requests("/native/items").get(0));
        AppDriver.await(() -> !reports().isEmpty());
        // Reports are sent after delivery, so they are awaited; exactly one report, for the
        // network that filled, is expected.
        assertEquals(java.util.Arrays.asList("/native/report?key=demo&type=24"), reports());
    }

    @Test
    public void anEmptyNetworkRollsOverToTheNext() throws Exception {
        request("fallback", 2);
        // Type 24 is empty for this key, so the next network, 998, fills with one ad, even though
        // two were asked for.
        assertEquals(1, received.size());
        NativeAdInfo ad = (NativeAdInfo) received.get(0);
        assertEquals(998, ad.getRation().type);
        assertEquals("Learn words daily", ad.getTitle());
        assertEquals("A word a day, every day", ad.getDescription());
        assertEquals(app.server.base() + "/img/native.png", ad.getImageUrl());
        assertEquals(320, ad.getImageWidth());
        assertEquals(180, ad.getImageHeight());
        assertEquals(app.server.base() + "/img/icon.png", ad.getIconUrl());
        assertEquals(64, ad.getIconHeight());
        // An ad from network 998 keeps the AdLoader that loaded it as its origin.
        assertTrue(ad.getOrigin() instanceof AdLoader);
        AppDriver.await(() -> reports().size() >= 2);
        // One report for each network tried, in the order they were tried: first 24, then 998.
        assertEquals(java.util.Arrays.asList("/native/report?key=fallback&type=24",
                "/native/report?key=fallback&type=998"), reports());
    }

    @Test
    public void noNetworkFillsIsAllAdFailed() throws Exception {
        request("none", 1);
        assertNull(received);
        // With no network filling, the failure reason is All_AD_FAILED, and two reports are still
        // sent.
        assertEquals("All_AD_FAILED", failed);
        AppDriver.await(() -> reports().size() >= 2);
        assertEquals(2, reports().size());
    }

    @Test
    public void theConfigIsCachedAndTheRolloverRestarts() throws Exception {
        // Two requests for one key: the config endpoint is hit once and the items feed twice, so
        // the config is reused while each request starts again from the first network and again
        // ends on 998.
        request("fallback", 1);
        request("fallback", 1);
        assertEquals(998, ((NativeAdInfo) received.get(0)).getRation().type);
        assertEquals(1, app.server.requests("/native/config").size());
        assertEquals(2, app.server.requests("/native/items").size());
    }

    @Test
    public void aRepeatedRequestKeepsOneScheduler() throws Exception {
        AdNativeManager manager = request("demo", 1);
        // The manager's scheduler is read before a second requestAd on the same manager and must
        // be the same instance afterwards.
        java.util.concurrent.ScheduledExecutorService scheduler = manager.scheduler;
        received = null;
        manager.requestAd(1);
        AppDriver.await(() -> received != null);
        assertSame(scheduler, manager.scheduler);
    }

    @Test
    public void downloadStatusesReachTheHost() throws Exception {
        request("download", 1);
        NativeAdInfo ad = (NativeAdInfo) received.get(0);
        ((AdLoader) ad.getOrigin()).reportClick(ad.getId());
        // The statuses that AdLoader reports for a download click (4, then 8) arrive through the
        // manager's listener.
        AppDriver.await(() -> statuses.size() >= 2);
        assertEquals(java.util.Arrays.asList(4, 8), statuses);
    }
}
