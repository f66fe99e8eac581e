/*
 * Exercises AdLoader against a local HTTP server run by AppDriver. Each test points
 * AdUtils.requestUrl at that server, asks for ads for one slot, and waits until the shared
 * AdConfig callback fills loaded or failed. The loaded ads then drive impression and click
 * reporting, whose server hits, started activities and status callbacks are checked. The last two
 * tests call the static helpers parseAdList, checkAdState and highlightKeyword directly, without
 * sending requests.
 */
package com.ads.loader;

import android.app.Activity;
import android.content.Intent;

import com.ads.config.AdConfig;
import com.ads.util.AdUtils;
import com.app.config.DisplaySettings;
import com.jalroza.kyyy.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    AppDriver app;
    Activity host;
    /**
     * loaded, failed and statuses are written only by the callbacks below and read by the tests.
     * request waits on loaded and failed, so a test that requests twice must reset them itself.
     */
    List loaded;
    String failed;
    final List<Integer> statuses = new ArrayList<Integer>();
    /**
     * Passed to every AdLoader that request builds. It only records what it is told, so assertions
     * see exactly the values and order that AdLoader delivered.
     */
    final AdConfig config = new AdConfig() {
        public void onAdLoaded(List ads) {
            loaded = ads;
        }

        public void onAdStatusChanged(int status) {
            statuses.add(status);
        }

        public void onAdFailed(String message) {
            failed = message;
        }
    };

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // requestUrl is static and each test's server has its own base, so it is set again before
        // any loader is built.
        AdUtils.requestUrl = app.server.base() + "/ads";
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Asks for two ads for posId and blocks until either callback has fired. It never clears
     * loaded or failed, so a second call in the same test returns at once unless the caller resets
     * them first.
     */
    AdLoader request(String posId) throws Exception {
        AdLoader loader = new AdLoader(host, "demo-app", posId, config);
        loader.requestAds(2);
        AppDriver.await(() -> loaded != null || failed != null);
        return loader;
    }

    @Test
    public void nativeAdsArriveAsMaps() throws Exception {
        request("native");
        assertNull(failed);
        // Although two ads are asked for, exactly one map is expected back for this slot.
        assertEquals(1, loaded.size());
        Map ad = (Map) loaded.get(0);
        // The ad's id is the server base URL; the click test expects the same URL as the landing
        // link.
        assertEquals(app.server.base(), ad.get("adId"));
        assertEquals("Learn words daily", ad.get("title"));
        assertEquals("A word a day, every day", ad.get("desc"));
        assertTrue(((String) ad.get("images")).contains("native.png"));
        assertTrue(((String) ad.get("icon")).contains("icon.png"));
        String query = app.server.requests("/ads").get(0);
        // The query is passed as the assertion message, so a failure shows the request line the
        // server actually saw.
        assertTrue(query, query.contains("posId=native") && query.contains("deny="));
    }

    @Test
    public void requestValuesAreEncoded() throws Exception {
        request("native slot");
        assertNotNull(loaded);
        // Form encoding turns the space in "native slot" into +.
        assertTrue(app.server.requests("/ads").get(0).contains("posId=native+slot"));
    }

    @Test
    public void noAdOrNoServerIsAFailure() throws Exception {
        request("empty");
        assertNull(loaded);
        assertEquals("no ad for this slot", failed);
        // Reset so the second await waits for the new failure instead of returning on the first
        // message; loaded is still null from the first call.
        failed = null;
        app.close();
        request("native");
        assertNull(loaded);
        assertEquals("no answer", failed);
    }

    @Test
    public void impressionLogsTheDisplayAndTheLogLink() throws Exception {
        AdLoader loader = request("native");
        loader.reportImpression((String) ((Map) loaded.get(0)).get("adId"));
        // Reporting is asynchronous, so the counts are read only after the server has seen the
        // hits.
        AppDriver.await(() -> !app.server.requests("/agent/display").isEmpty() && !app.server.requests("/").isEmpty());
        assertEquals(1, app.server.requests("/agent/display").size());
        assertTrue(app.server.requests("/agent/click").isEmpty());
        assertNull("an impression opens nothing", shadowOf(host.getApplication()).getNextStartedActivity());
    }

    @Test
    public void clickLogsAndOpensTheLandingLink() throws Exception {
        AdLoader loader = request("native");
        loader.reportClick((String) ((Map) loaded.get(0)).get("adId"));
        AppDriver.await(() -> !app.server.requests("/agent/click").isEmpty());
        assertTrue(app.server.requests("/agent/display").isEmpty());
        Intent landing = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertEquals(app.server.base(), landing.getDataString());
        // A click on this non-download ad must not produce any status callback.
        assertTrue(statuses.isEmpty());
    }

    @Test
    public void downloadAdReportsDownloadingThenDownloaded() throws Exception {
        AdLoader loader = request("download");
        loader.reportClick((String) ((Map) loaded.get(0)).get("adId"));
        AppDriver.await(() -> statuses.size() >= 2);
        // A click on the download slot's ad is expected to report 4 and then 8, in that order.
        assertEquals(java.util.Arrays.asList(4, 8), statuses);
        assertNull(shadowOf(host.getApplication()).getNextStartedActivity());
    }

    @Test
    public void downloadFailureReports16() throws Exception {
        AdLoader loader = request("download");
        // The server is closed after the ad has loaded but before the click, so the download the
        // click starts fails, and 16 follows 4.
        app.close();
        loader.reportClick((String) ((Map) loaded.get(0)).get("adId"));
        AppDriver.await(() -> statuses.size() >= 2);
        assertEquals(java.util.Arrays.asList(4, 16), statuses);
    }

    @Test
    public void parseAdListReadsTheServersAd() {
        String json = "[{\"\":\"http://h\",\"act\":2,\"api\":[\"http://h/img/a.png\"],\"native\":{\"title\":\"T\"}}]";
        DisplaySettings ad = (DisplaySettings) AdLoader.parseAdList(json).get(0);
        assertEquals("http://h", ad.getTitle());
        assertEquals("http://h", ad.getCachePath());
        assertEquals("http://h/img/a.png", ad.getCoverUrl());
        assertEquals(2, ad.getPageCount().intValue());
        assertEquals(2, ad.getMode().intValue());
        assertEquals(0, ad.getProgress().intValue());
        assertEquals("T", ad.getMetadata().getFormat());
        // Parsing also sets the static clickUrl to the ad's link plus /agent/click, which is
        // global state that later tests can see.
        assertEquals("http://h/agent/click", AdUtils.clickUrl);
        // Unparseable text gives an empty list, while null input gives null.
        assertTrue(AdLoader.parseAdList("not json").isEmpty());
        assertNull(AdLoader.parseAdList(null));
    }

    @Test
    public void clickStateTakesUntilNoneAreLeft() {
        DisplaySettings ad = new DisplaySettings();
        ad.setMode(1);
        // With mode 1, a call with false returns true and leaves mode at 1; two calls with true
        // then return true and false, and mode ends at 0.
        assertTrue(AdUtils.checkAdState(ad, false));
        assertEquals(1, ad.getMode().intValue());
        assertTrue(AdUtils.checkAdState(ad, true));
        assertFalse(AdUtils.checkAdState(ad, true));
        assertEquals(0, ad.getMode().intValue());
        // An empty keyword leaves the text as it was, and "a-a" with keyword "a" gets one span per
        // match, two in all.
        assertEquals("abc", AdUtils.highlightKeyword("abc", "", 0).toString());
        assertEquals(2, ((android.text.Spanned) AdUtils.highlightKeyword("a-a", "a", 0xff0000ff))
                .getSpans(0, 3, Object.class).length);
    }
}
