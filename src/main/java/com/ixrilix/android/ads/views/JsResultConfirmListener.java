package com.ixrilix.android.ads.views;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final AdBrowserView.LocalWebchomeClint chromeClient;
    private final JsResult result;

    JsResultConfirmListener(AdBrowserView.LocalWebchomeClint localWebchomeClint,JsResult paramJsResult)
    {
        this.chromeClient = localWebchomeClint;
        this.result = paramJsResult;
    }

    public void onClick(DialogInterface paramDialogInterface, final int paramInt)
    {
        this.result.confirm();
    }
}
