/*
 * When message 173173 arrives, shows on the main looper a long toast saying that the update data
 * check failed and asking the user to check the network.
 */
package com.jalroza.kyyy.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

class RememberErrorHandler extends Handler {
    final RememberActivity activity;
    public RememberErrorHandler(RememberActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 173173 is the code RememberUpdateThread sends each time the network is unreachable;
        // other codes are ignored.
        if(msg.what == 173173) {
            Toast.makeText(activity,
                "更新数据检查错误，请检查网络", Toast.LENGTH_LONG).show();
            if(activity.backgroundThread != null)
            {
                int errorCount = activity.backgroundThread.errorCount;
            }
        }
    }
}
