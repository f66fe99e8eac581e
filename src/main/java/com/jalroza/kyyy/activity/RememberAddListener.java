/*
 * Handles one answer on the remember screen. It raises the current word's count, requeues the word
 * in list mode 0, appends it to the queue and shows the next question.
 */
package com.jalroza.kyyy.activity;

import android.view.View;

class RememberAddListener implements View.OnClickListener {
    final RememberActivity activity;
    RememberAddListener(RememberActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.currentItem.count++;

        // In mode 0, requeueItem runs before the item is appended to the queue.
        if(activity.listMode == 0)
        {
            activity.requeueItem(activity.currentItem);
        }
        activity.queue.add(activity.currentItem);
        activity.nextQuestion();
    }
}
