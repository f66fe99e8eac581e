/*
 * Handles text-to-speech startup. When initialisation succeeds it sets the shared engine to
 * English, and prints a message if that language's data is missing or not supported.
 */
package com.jalroza.kyyy.activity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final MainActivity activity;
    TtsInitListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onInit(int status) {
        // On any other status nothing is set or printed.
        if (status == TextToSpeech.SUCCESS) {
            int result = MainActivity.tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                System.out.println("lanageTag  not use");
            }
        }
    }
}
