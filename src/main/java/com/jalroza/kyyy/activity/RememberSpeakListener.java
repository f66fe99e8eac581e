/*
 * Speaks the current word with the shared MainActivity text-to-speech engine. QUEUE_FLUSH drops
 * any speech still playing, so only this word is heard.
 */
package com.jalroza.kyyy.activity;

import android.speech.tts.TextToSpeech;
import android.view.View;

class RememberSpeakListener implements View.OnClickListener {
    final RememberActivity activity;
    RememberSpeakListener(RememberActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        MainActivity.tts.speak(activity.currentItem.word,
                TextToSpeech.QUEUE_FLUSH, null);
    }
}
