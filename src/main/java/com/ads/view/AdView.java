package com.ads.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ads.AdReadyListener;
import com.ads.AdScheduler;
import com.ads.util.AdUtils;
import com.app.config.DisplaySettings;
import com.app.config.StatusCounters;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * A template ad view: asks the ad server for one ad in XML (id, image, link), shows its image and
 * opens its link when tapped. It loads once.
 */
public class AdView extends AdScheduler {
    DisplaySettings adConfig;
    DisplaySettings adResponse;
    StatusCounters statusCounters;
    AdReadyListener readyListener;
    String encodedResult;
    String resultText;
    String xmlText;
    String primaryTemplate = "<ad type=\"1\">{body}</ad>";
    String secondaryTemplate = "<ad>{body}</ad>";

    public AdView(Context context, DisplaySettings adConfig, AdReadyListener readyListener) {
        super(context);
        this.adConfig = adConfig;
        this.readyListener = readyListener;
        // Loading starts as soon as the view is built and runs on the executor, so the constructor
        // does not wait for the server.
        executor.execute(new AdResponseParser(this));
    }

    /** The server's answer for this kind of ad, or null when there is none. */
    String requestBody(DisplaySettings config) {
        // The type sent is the config's getRetries value. A blank body is treated like no answer.
        String body = AdUtils.httpGet(AdUtils.requestUrl + "?format=xml&type=" + config.getRetries());
        return body == null || body.trim().length() == 0 ? null : body;
    }

    /** Reads id, img and link; an answer without an id is no ad. */
    DisplaySettings parseResponse(String xml) {
        DisplaySettings ad = new DisplaySettings();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            String tag = null;
            // Only text directly inside the innermost open tag is read. Text after a child tag
            // closes is skipped, since tag stays null until the next start tag.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    // Values are trimmed, and each #$amp; becomes &.
                    String value = parser.getText().trim().replace("#$amp;", "&");
                    // The fields are reused: id is kept as the title, img as the cover URL and
                    // link as the cache path.
                    if (tag.equals("id")) {
                        ad.setTitle(value);
                    } else if (tag.equals("img")) {
                        ad.setCoverUrl(value);
                    } else if (tag.equals("link")) {
                        ad.setCachePath(value);
                    }
                }
            }
        } catch (Exception e) {
            AdUtils.log("bad ad xml: " + e);
            // One parse error drops the whole answer, even fields already read.
            return null;
        }
        return ad.getTitle() == null ? null : ad;
    }

    void bindAdResponse(DisplaySettings response) {
        adResponse = response;
        // The same object is also the scheduler's displaySettings.
        displaySettings = response;
        // Posted to the main looper, because views may only be changed there and this can be
        // called from another thread.
        new Handler(Looper.getMainLooper()).post(new AdBindTask(this));
    }

    /** Shows the ad's image; a tap on it or on the view opens its link. */
    void showResponse() {
        WebView web = new WebView(getContext());
        // The cover URL is loaded as a page of its own, not wrapped in HTML.
        web.loadUrl(adResponse.getCoverUrl());
        web.setOnTouchListener(new AdTouchHandler(this));
        addView(web, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Both a touch on the web view and a click on this view itself are handled.
        setOnClickListener(new AdClickListener(this));
        // Posted, so the ready notice comes only after this method has added the views.
        post(new AdReadyNotifier(this));
    }

    void reportStatus(int status, String message) {
        AdUtils.log("ad view status " + status + ": " + message);
    }

    static boolean hasPendingLoad(AdView view) {
        return false;
    }

    void finishLoad() {
    }
}
