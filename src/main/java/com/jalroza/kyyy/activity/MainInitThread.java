/*
 * Fetches the rank off the UI thread into activity.rank, then posts 21929 so that MainHandler
 * calls updateRankText. The activity's handler must exist before this thread starts.
 */
package com.jalroza.kyyy.activity;

import android.os.Message;

import com.jalroza.kyyy.base.RankFetcher;

class MainInitThread extends Thread {
    final MainActivity activity;

    MainInitThread(MainActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.rank = RankFetcher.getRank(activity);
        Message msg = activity.handler.obtainMessage(21929);
        activity.handler.sendMessage(msg);
    }
}
