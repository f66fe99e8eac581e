package com.jalroza.kyyy.activity;

import com.jalroza.kyyy.data.WordList;

class MainLoadThread extends Thread {
    final MainAnimListener activity;

    MainLoadThread(MainAnimListener activity) { this.activity = activity; }

    @Override
    public void run() {
        // Runs off the main thread; MainAnimListener waits for it before continuing.
        MainActivity.importantWords = WordList.loadWords(activity.activity);
    }
}
