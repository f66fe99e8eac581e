/*
 * Builds the selection screen's chapter items off the main thread, then posts message 31 to a
 * main-looper handler so that initView runs on the UI thread.
 */
package com.jalroza.kyyy.activity;

import android.os.Looper;
import android.os.Message;

class ListSelectLoadThread extends Thread {
    final ListSelectActivity activity;

    ListSelectLoadThread(ListSelectActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // The handler is created here, bound to the main looper, before the build starts, so it
        // exists when the message is sent.
        activity.loadHandler = new ListSelectHandler(activity, Looper.getMainLooper());
        activity.buildChapterItems();
        Message msg = activity.loadHandler.obtainMessage(31);
        activity.loadHandler.sendMessage(msg);
    }
}
