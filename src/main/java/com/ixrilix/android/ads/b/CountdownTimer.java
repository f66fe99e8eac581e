/*
 * Abstract countdown driven by messages on a TimerHandler, which is created on the constructing
 * thread's looper. Subclasses supply onTick and onFinish. start schedules the first tick one
 * interval later; pause and resume stop and restart the tick messages; cancel drops all pending
 * messages. remainingMillis is kept across a pause.
 */
package com.ixrilix.android.ads.b;

import android.os.Handler;


public abstract class CountdownTimer {

    long totalMillis;
    final long intervalMillis;
    long remainingMillis;
    private Handler handler = new TimerHandler(this);

    public CountdownTimer ( final long totalMillis, final long interval ) {
        this.totalMillis = totalMillis;
        intervalMillis = interval;
        remainingMillis = totalMillis;
    }

    public final void cancel () {
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    public abstract void onTick ( long millisUntilFinished, int percent );

    public final void resume () {

        handler.removeMessages(1);
        handler.removeMessages(2);
        // Message 1 is handled at once, so resuming deducts a full interval from remainingMillis
        // immediately instead of after one interval.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(1));

    }

    public final void pause () {

        handler.removeMessages(1);
        // TimerHandler ignores message 2. Removing the pending message 1 is what actually stops
        // the countdown.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));

    }

    public final synchronized CountdownTimer start () {

        // A timer built with a total of zero or less calls onFinish synchronously inside start.
        if ( remainingMillis <= 0 ) {
            onFinish();
        } else {

            handler.sendMessageDelayed(handler.obtainMessage(1), intervalMillis);
        }
        return this;
    }

    public abstract void onFinish ();

}
