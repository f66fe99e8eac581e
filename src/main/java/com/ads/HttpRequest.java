package com.ads;

import com.ads.util.AdUtils;

/** Sends one report: a GET to the url, with the content as its query when there is any. */
public final class HttpRequest implements Runnable {
    private String content;
    private String url;
    private String method;

    public HttpRequest(String content, String url, String method) {
        this.content = content;
        this.url = url;
        this.method = method;
    }

    @Override
    public final void run() {
        // A null url sends nothing.
        if (url == null) {
            return;
        }
        // Null or empty content sends the bare url. Otherwise the content becomes the query, e.g.
        // "url?id=7".
        AdUtils.httpGet(content == null || content.length() == 0 ? url : url + "?" + content);
    }
}
