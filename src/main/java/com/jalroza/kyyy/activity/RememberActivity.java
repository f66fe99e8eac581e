/*
 * Runs a study session. The records passed in the intent are expanded into their words, merged
 * into one queue, sorted with ChapterComparator and shown one at a time with the meaning hidden
 * until asked. nextQuestion pops the head of the queue and resets the card, and requeueItem puts a
 * word back near the front so it returns soon. When the queue runs out, each record in learnList
 * is marked studied in LearnManager and an exit prompt is shown. A RememberUpdateThread runs for
 * the activity's life and is asked to stop in onDestroy; speech uses the shared MainActivity.tts
 * with rate and volume from screenConfig.
 */
package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.base.SideButtonListener;
import com.jalroza.kyyy.data.LearnManager;
import com.jalroza.kyyy.data.StudyRecord;
import com.jalroza.kyyy.data.Word;
import com.jalroza.kyyy.data.WordList;
import com.jalroza.kyyy.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Asks the words of the records handed in as "learnlist" one by one until the queue is empty.
 */
public class RememberActivity extends Activity {
    int listMode;
    Word currentItem;
    View answerButton1;
    View answerButton2;
    View questionButton;
    TextView questionText;
    FrameLayout textFrame;
    ArrayList queue = new ArrayList();
    ArrayList learnList;
    Handler uiHandler;
    RememberUpdateThread backgroundThread;
    SideButtonListener sideButtonListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remember_activity);
        // listMode is 1 only when the list screen was in IMPORTANT mode; every other mode gives 0.
        listMode = ListSelectActivity.mode == ActivityMode.IMPORTANT ? 1 : 0;
        // The intent must carry an ArrayList of StudyRecord under "learnlist"; the loop below
        // calls size() on it directly.
        learnList = (ArrayList) getIntent().getSerializableExtra("learnlist");
        for (int i = 0; i < learnList.size(); i++) {
            StudyRecord record = (StudyRecord) learnList.get(i);
            WordList list = new WordList(record.book, record.unit, record.type);
            // loadPage reads the shared word cache, keeps only important words for type 1 and,
            // with dictIndex 1, sorts the unit alphabetically.
            list.loadPage(this);
            queue.addAll(list.items);
        }
        // Sorting the merged queue lets ChapterComparator decide the order across all the records,
        // after each unit has been loaded on its own.
        Collections.sort(queue, new ChapterComparator(this));

        answerButton1 = findViewById(R.id.rem_answer_btn1);
        answerButton2 = findViewById(R.id.rem_answer_btn2);
        questionButton = findViewById(R.id.rem_question_btn);
        questionText = (TextView) findViewById(R.id.rem_question_text);
        textFrame = (FrameLayout) findViewById(R.id.rem_text_frame);
        findViewById(R.id.rem_exit_btn).setOnClickListener(new RememberExitListener(this));
        findViewById(R.id.rem_speak_btn).setOnClickListener(new RememberSpeakListener(this));
        findViewById(R.id.rem_silent_btn).setOnClickListener(new RememberToggleListener(this));
        questionButton.setOnClickListener(new RememberHideListener(this));
        answerButton1.setOnClickListener(new RememberAddImageListener(this));
        answerButton2.setOnClickListener(new RememberAddListener(this));
        // One SideButtonListener serves all five side buttons, and nextQuestion calls its
        // resetSideButtons for each new word.
        sideButtonListener = new SideButtonListener(this);
        findViewById(R.id.side_know_btn).setOnClickListener(sideButtonListener);
        findViewById(R.id.side_btn1).setOnClickListener(sideButtonListener);
        findViewById(R.id.side_btn2).setOnClickListener(sideButtonListener);
        findViewById(R.id.side_btn3).setOnClickListener(sideButtonListener);
        findViewById(R.id.side_btn4).setOnClickListener(sideButtonListener);

        // Rate 10 becomes speech rate 1.0; the stored volume index is applied to the music stream
        // with no flags (0).
        MainActivity.tts.setSpeechRate(MainActivity.screenConfig.rate / 10f);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(
                AudioManager.STREAM_MUSIC, MainActivity.screenConfig.volume, 0);
        // The handler runs on the main looper, so messages posted from the background thread are
        // handled on the UI thread.
        uiHandler = new RememberErrorHandler(this, getMainLooper());
        backgroundThread = new RememberUpdateThread(this);
        backgroundThread.start();
        // nextQuestion comes last because it uses every view field and the side button listener
        // assigned above.
        refreshSilentIcon();
        nextQuestion();
    }

    public Word getCurrentItem() {
        return currentItem;
    }

    /**
     * A 500 ms fade without fillAfter, so the view shows at full opacity again once the animation
     * ends; RememberAnimListener is told when it does.
     */
    void fadeOutView(View view) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        animation.setAnimationListener(new RememberAnimListener(this));
        view.startAnimation(animation);
    }

    /**
     * Unlike fadeOutView, fillAfter keeps the image transparent after the 500 ms, and the listener
     * is given the image itself.
     */
    void fadeOutImage(ImageView image) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new RememberFadeOutListener(this, image));
        image.startAnimation(animation);
    }

    void showAnswerLayout() {
        questionText.setVisibility(View.INVISIBLE);
        findViewById(R.id.rem_meaning_text).setVisibility(View.VISIBLE);
        answerButton1.setVisibility(View.VISIBLE);
        answerButton2.setVisibility(View.VISIBLE);
    }

    /**
     * Index min(2, size) puts the word third in line, or last when fewer than two remain: with 5
     * words left it returns after 2 others, with 1 left after that one, with none left it is next.
     */
    void requeueItem(Word word) {
        queue.add(Math.min(2, queue.size()), word);
    }

    void refreshSilentIcon() {
        ((ImageView) findViewById(R.id.rem_silent_btn)).setImageResource(
                MainActivity.screenConfig.silent ? R.drawable.rem_sound_off : R.drawable.rem_sound_on);
    }

    void nextQuestion() {
        // An empty queue ends the session: markStudied stamps the next unfinished stage of each
        // record before the exit prompt appears.
        if (queue.isEmpty()) {
            for (int i = 0; i < learnList.size(); i++) {
                LearnManager.instance.markStudied((StudyRecord) learnList.get(i));
            }
            new DialogBuilder(this).setTitle("提示").setMessage("本次学习已完成，是否退出？")
                    .setPositiveButton("确定", new RememberDialogOkListener(this))
                    .setNegativeButton("取消", new DismissDialogListener(this))
                    .create().show();
            return;
        }
        // The head leaves the queue here and only comes back if requeueItem is called with it.
        currentItem = (Word) queue.remove(0);
        ((TextView) findViewById(R.id.rem_word_text)).setText(currentItem.word);
        TextView meaningText = (TextView) findViewById(R.id.rem_meaning_text);
        meaningText.setText(currentItem.meaning);
        // Each card starts in question state, with meaning and answer buttons hidden;
        // clearAnimation removes any animation left on the question text from the previous card.
        meaningText.setVisibility(View.INVISIBLE);
        questionText.clearAnimation();
        questionText.setVisibility(View.VISIBLE);
        questionButton.setVisibility(View.VISIBLE);
        answerButton1.setVisibility(View.INVISIBLE);
        answerButton2.setVisibility(View.INVISIBLE);
        sideButtonListener.resetSideButtons();
        // Speaks only when auto-speak is on and silent mode is off; QUEUE_FLUSH cuts off any
        // speech still playing for the previous word.
        if (MainActivity.screenConfig.enabled && !MainActivity.screenConfig.silent) {
            MainActivity.tts.speak(currentItem.word, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    protected void onDestroy() {
        // The background thread is asked to stop before the activity is torn down.
        backgroundThread.requestStop();
        super.onDestroy();
    }
}
