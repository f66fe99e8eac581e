/*
 * Confirms the pending JavaScript dialog result, which the page script waits on, whichever dialog
 * button is clicked.
 */
package com.ixrilix.android.ads.views;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultConfirmListener implements DialogInterface.OnClickListener
{
    final AdBrowserView.BrowserChromeClient chromeClient;
    private final JsResult result;

    JsResultConfirmListener(AdBrowserView.BrowserChromeClient chromeClient,JsResult result)
    {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    public void onClick(DialogInterface dialog, final int which)
    {
        // The clicked button's index is not checked.
        this.result.confirm();
    }
}
