/*
 * Advances a CountdownTimer. Each message 1 deducts one interval and then does one of three
 * things: finishes, schedules a shorter final wait, or reports progress and schedules the next
 * tick. It locks on the timer object, the same lock the synchronized start uses.
 */
package com.ixrilix.android.ads.b;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {

    final CountdownTimer timer;


    TimerHandler ( CountdownTimer timer ) {

        this.timer = timer;
    }

    @Override
    public void handleMessage ( final Message msg ) {

        synchronized ( timer ) {

            switch ( msg.what ) {

                case 1:
                    // Example with total 5000 and interval 1000: ticks report 4000 at 20 percent,
                    // then 3000 at 40, down to 1000 at 80, and the next message reaches 0 and
                    // calls onFinish.
                    timer.remainingMillis = timer.remainingMillis - timer.intervalMillis;

                    if ( timer.remainingMillis <= 0 ) {
                        timer.onFinish();
                    } else if ( timer.remainingMillis < timer.intervalMillis ) {

                        // When less than one interval remains, no tick is reported and the next
                        // message waits only the remainder. Example with total 2500 and interval
                        // 1000: a tick reports 1500, then a silent wait of 500, then the value
                        // falls below zero and onFinish runs.
                        sendMessageDelayed(obtainMessage(1), timer.remainingMillis);
                    } else {
                        // The fields are long, so 100 times the elapsed time is computed without
                        // int overflow before the cast.
                        timer.onTick(timer.remainingMillis, (int) ((100 * (timer.totalMillis - timer.remainingMillis)) / timer.totalMillis));


                        sendMessageDelayed(obtainMessage(1), timer.intervalMillis);
                    }
                    break;
                case 2:
                    break;
            }
        }
    }

}
