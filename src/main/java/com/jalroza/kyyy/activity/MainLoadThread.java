/*
 * Loads the word list for the activity reached through its listener and stores it in
 * MainActivity's static importantWords field.
 */
package com.jalroza.kyyy.activity;

import com.jalroza.kyyy.data.WordList;

class MainLoadThread extends Thread {
    final MainAnimListener listener;

    MainLoadThread(MainAnimListener listener) { this.listener = listener; }

    @Override
    public void run() {
        MainActivity.importantWords = WordList.loadWords(listener.activity);
    }
}
