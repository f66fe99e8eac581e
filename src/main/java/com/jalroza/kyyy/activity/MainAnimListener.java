/*
 * Drives startup around the main screen's opening animation. At the start it goes fullscreen and
 * launches MainLoadThread to load the word list. At the end it leaves fullscreen, sets the main
 * layout, records the screen size for computeLayout, sets up the buttons and stores the window
 * manager. It then waits for the load thread, so importantWords is set by the time onAnimationEnd
 * returns.
 */
package com.jalroza.kyyy.activity;

import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.jalroza.kyyy.R;

class MainAnimListener implements Animation.AnimationListener {
    final MainActivity activity;
    MainAnimListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationStart(Animation arg0) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.loadThread = new MainLoadThread(this);
        activity.loadThread.start();
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.disableFullscreen();

        activity.setContentView(R.layout.main_activity);
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The screen size goes into static fields before computeLayout is called, because
        // computeLayout runs right after.
        MainActivity.screenWidth = metric.widthPixels;
        MainActivity.screenHeight = metric.heightPixels;
        MainActivity.computeLayout();

        activity.initMainButtons();

        MainActivity.windowManager = activity.getWindowManager();

        // Polls every 500 ms until the loader finishes. An interrupt is printed and the polling
        // continues.
        while (activity.loadThread.isAlive())
        {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
