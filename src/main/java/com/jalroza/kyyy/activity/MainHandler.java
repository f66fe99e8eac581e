/*
 * Updates the rank text on the looper it was given, when MainInitThread posts message 21929 after
 * fetching the rank.
 */
package com.jalroza.kyyy.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;
    public MainHandler(MainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if(msg.what == 21929) {
            activity.updateRankText();
        }
    }
}
