/*
 * Sets up app-wide shared state and runs the splash and main menu. onCreate loads the screen
 * config, base URL and learn manager into static fields that other activities read, such as
 * baseUrl for FeedbackSendThread. It then starts TTS setup and the splash animation, with
 * MainAnimListener and MainHandler holding this activity. initMainButtons wires the five menu
 * buttons, starts MainInitThread, and prompts about pending review and missing network. The three
 * word list buttons each run their own action, and the options and feedback buttons open
 * activities.
 */
package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.action.ImportantListAction;
import com.jalroza.kyyy.action.NewChapterListAction;
import com.jalroza.kyyy.action.ReviewListAction;
import com.jalroza.kyyy.base.NetworkUtil;
import com.jalroza.kyyy.data.LearnManager;
import com.jalroza.kyyy.data.ScreenConfig;
import com.jalroza.kyyy.dialog.DialogBuilder;

import java.util.List;

/**
 * Shows the splash animation, then the main menu with the user's rank.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    public static ScreenConfig screenConfig;
    /** The study records and known flags; the same object as LearnManager.instance. */
    public static LearnManager learnManager;
    public static String baseUrl;
    static TextToSpeech tts;
    static int screenWidth;
    static int screenHeight;
    static WindowManager windowManager;
    static List importantWords;

    Thread loadThread;
    /**
     * -1 until a value is set, and updateRankText shows "no rank" for anything below 1.
     */
    int rank = -1;
    Handler handler;

    static void computeLayout() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenConfig = ScreenConfig.load(this);
        // Set before any other screen can open, so the feedback sender can build its URL.
        baseUrl = getString(R.string.base_url);
        learnManager = LearnManager.load(this);
        handler = new MainHandler(this, getMainLooper());
        // TTS setup finishes later, and the outcome goes to TtsInitListener.
        tts = new TextToSpeech(this, new TtsInitListener(this));
        setContentView(R.layout.splash);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_in);
        animation.setAnimationListener(new MainAnimListener(this));
        findViewById(R.id.splash_image).startAnimation(animation);
    }

    void disableFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    void initMainButtons() {
        findViewById(R.id.main_new_btn).setOnClickListener(this);
        findViewById(R.id.main_review_btn).setOnClickListener(this);
        findViewById(R.id.main_important_btn).setOnClickListener(this);
        findViewById(R.id.main_options_btn).setOnClickListener(this);
        findViewById(R.id.main_feedback_btn).setOnClickListener(this);
        // This thread starts before the dialogs below, so it runs while they are showing.
        new MainInitThread(this).start();
        // Both prompts can appear at once, with the network warning shown over the review prompt.
        if (!learnManager.isReviewDone()) {
            new DialogBuilder(this).setTitle("提示").setMessage("有需要复习的单元，现在复习吗？")
                    .setPositiveButton("确定", new MainConfirmListener(this))
                    .setNegativeButton("取消", new MainCancelListener(this))
                    .create().show();
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            new DialogBuilder(this).setTitle("提示").setMessage("网络不可用，请检查网络连接")
                    .setPositiveButton("确定", new MainDialogDismissListener(this))
                    .create().show();
        }
    }

    void updateRankText() {
        TextView rankText = (TextView) findViewById(R.id.main_rank_text);
        // Covers the initial -1 and a reported 0 alike.
        if (rank < 1) {
            rankText.setText("暂无排名");
        } else {
            // For example, a rank of 5 is shown as the rank text with 5 in the middle.
            rankText.setText("当前排名：第" + rank + "名");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_new_btn:
                new NewChapterListAction(this).execute();
                break;
            case R.id.main_review_btn:
                new ReviewListAction(this).execute();
                break;
            case R.id.main_important_btn:
                new ImportantListAction(this).execute();
                break;
            case R.id.main_options_btn:
                startActivity(new Intent(this, OptionsActivity.class));
                break;
            case R.id.main_feedback_btn:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
