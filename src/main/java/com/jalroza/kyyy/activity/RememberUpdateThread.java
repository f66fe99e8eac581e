package com.jalroza.kyyy.activity;

import android.os.Message;

import com.jalroza.kyyy.base.NetworkUtil;

// Periodically checks the network and reports failures to the UI handler.
class RememberUpdateThread extends Thread {
    final RememberActivity activity;

    RememberUpdateThread(RememberActivity activity) { this.activity = activity; }

    public int errorCount = 0;

    /**
     * Volatile, so the loop sees a stop request from the UI thread; it tests it again after each sleep.
     */
    volatile boolean stopped = false;
    public void requestStop() {
        stopped = true;
    }

    @Override
    public void run() {
        while(stopped == false) {
            try {
                Thread.sleep(20000);
                if(stopped == true) {
                    break;
                }
                if(NetworkUtil.isNetworkReachable() == false) {
                    // Posts 173173 to the UI handler for the error toast.
                    Message msg = activity.uiHandler.obtainMessage(173173);
                    activity.uiHandler.sendMessage(msg);
                    errorCount += 1;
                }
                else {
                    if(stopped == true) {
                        break;
                    }
                    Thread.sleep(300000);
                }
            } catch (Exception e) {

            }
        }
    }
}
