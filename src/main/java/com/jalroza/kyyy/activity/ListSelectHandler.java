/*
 * Receives, on the main looper, the message that the chapter items are built, then sets up the
 * view and closes the loading dialog.
 */
package com.jalroza.kyyy.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalroza.kyyy.base.LoadingDialog;

class ListSelectHandler extends Handler {
    final ListSelectActivity activity;

    public ListSelectHandler(ListSelectActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 31 is the code ListSelectLoadThread sends after buildChapterItems; other codes are
        // ignored.
        if(msg.what == 31) {
            activity.initView();
            LoadingDialog.dismissLoading();
        }
    }
}
