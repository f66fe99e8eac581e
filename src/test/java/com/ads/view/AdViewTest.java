/*
 * Checks the com.ads.view AdView against a local server. view builds an AdView inside the host
 * Activity from a DisplaySettings whose retries value is sent as the request's type, and the ready
 * listener collects every view reported ready. Results are read from the server's request log,
 * from Robolectric's log under the tag ads (through logged), and from the activities the host
 * starts. Both static URLs in AdUtils are set in setUp, because they would otherwise still point
 * at an earlier test's closed server.
 */
package com.ads.view;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.ads.AdReadyListener;
import com.ads.util.AdUtils;
import com.app.config.DisplaySettings;
import com.jalroza.kyyy.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    AppDriver app;
    Activity host;
    final List<View> ready = new ArrayList<View>();

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        AdUtils.requestUrl = app.server.base() + "/ads";
        // as a banner's or native ad list sets it
        AdUtils.clickUrl = app.server.base() + "/agent/click";
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        app.close();
    }

    AdView view(int type) {
        DisplaySettings config = new DisplaySettings();
        // The retries value is what turns up as type in the ad request, e.g. 0 gives
        // "/ads?format=xml&type=0".
        config.setRetries(type);
        AdView view = new AdView(host, config, new AdReadyListener() {
            public void onAdReady(View view) {
                ready.add(view);
            }
        });
        // The view is made the host's content so that it is attached to a window and can receive
        // touch events.
        host.setContentView(view);
        return view;
    }

    /**
     * Scans every log entry under the tag ads for the text, so earlier messages in the same test
     * count too.
     */
    boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ads"))
            if (item.msg.contains(text))
                return true;
        return false;
    }

    @Test
    public void templateViewShowsItsAdAndATapOpensTheLink() throws Exception {
        AdView view = view(0);
        AppDriver.await(() -> !ready.isEmpty());
        assertSame(view, ready.get(0));
        assertEquals("/ads?format=xml&type=0", app.server.requests("/ads").get(0));
        // The ad is shown in a WebView added as the view's first child, loaded with the banner
        // image URL.
        WebView web = (WebView) view.getChildAt(0);
        assertEquals(app.server.base() + "/img/banner.png", shadowOf(web).getLastLoadedUrl());
        assertTrue(logged("status 0: OK"));

        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (5, 5) is enough to count as a tap.
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // The landing activity is checked right away, because it is already started when dispatch
        // returns; the click hit is sent later and is awaited.
        Intent landing = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(app.server.base() + "/landing?from=view&x=1", landing.getDataString());
        AppDriver.await(() -> !app.server.requests("/agent/click").isEmpty());
        // The click hit carries the ad id, which is the server base URL, as its id parameter.
        assertEquals("/agent/click?id=" + app.server.base(), app.server.requests("/agent/click").get(0));
    }

    @Test
    public void noAnswerIsStatus2AndNoIdIsStatus1() throws Exception {
        // Type 9 is expected to log status 1 rather than any ready callback.
        view(9);
        AppDriver.await(() -> logged("status 1"));
        assertTrue(logged("status 1: XMLCP IS NULL"));
        // With the server closed, the second view gets no answer and logs status 2.
        app.close();
        view(0);
        AppDriver.await(() -> logged("status 2"));
        assertTrue(logged("status 2: RESULT IS NULL"));
        // Neither view may have reported ready.
        assertTrue(ready.isEmpty());
    }
}
