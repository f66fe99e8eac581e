/*
 * Builds the settings screen from the shared MainActivity.screenConfig: each control is seeded
 * with the stored value and then given a listener object of its own that receives this activity,
 * so the widgets never read preferences themselves. The volume bar is scaled to the device's music
 * stream and the rate bar to 0..20. The membership row either shows the purchased label or starts
 * a payment on tap. A word-order change is confirmed through showSortChangeDialog, whose two
 * buttons hand this activity to their listeners.
 */
package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.base.PayCallback;
import com.jalroza.kyyy.base.SlidButton;
import com.jalroza.kyyy.dialog.DialogBuilder;
import com.wanpu.pay.PayConnect;

/**
 * Word order, volume, speech rate, auto-speak and the membership purchase.
 */
public class OptionsActivity extends Activity implements View.OnClickListener {
    Spinner dictSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_activity);
        dictSpinner = (Spinner) findViewById(R.id.option_dict_spinner);
        ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.word_orders,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dictSpinner.setAdapter(adapter);
        // dictIndex must be a valid position in the word_orders array; WordList treats index 1 as
        // case-insensitive alphabetical order and any other index as file order.
        dictSpinner.setSelection(MainActivity.screenConfig.dictIndex);
        dictSpinner.setOnItemSelectedListener(new OptionsSpinnerListener(this));

        SeekBar volumeSeek = (SeekBar) findViewById(R.id.option_volume_seek);
        // The maximum is the device's own music stream maximum, so the progress value is a stream
        // volume index that RememberActivity later passes straight to setStreamVolume.
        volumeSeek.setMax(((AudioManager) getSystemService(Context.AUDIO_SERVICE))
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeek.setProgress(MainActivity.screenConfig.volume);
        volumeSeek.setOnSeekBarChangeListener(new OptionsSeekBarListener(this));
        SeekBar rateSeek = (SeekBar) findViewById(R.id.option_rate_seek);
        // RememberActivity divides this progress by 10, so 0..20 gives speech rates 0.0 to 2.0,
        // and the default 10 gives normal speed 1.0.
        rateSeek.setMax(20);
        rateSeek.setProgress(MainActivity.screenConfig.rate);
        rateSeek.setOnSeekBarChangeListener(new OptionsRateSeekListener(this));

        SlidButton slid = (SlidButton) findViewById(R.id.option_slid);
        slid.setChecked(MainActivity.screenConfig.enabled);
        slid.setOnCheckedChangeListener(new OptionsChangeListener(this));

        View check = findViewById(R.id.option_check);
        // Members get a row that cannot be clicked, and only non-members get this activity as
        // click listener, so onClick runs only for them.
        if (MainActivity.screenConfig.member) {
            check.setClickable(false);
            ((TextView) findViewById(R.id.option_check_textview)).setText("已购买会员");
        } else {
            check.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The order id is the current time in milliseconds as a string and the price is 2.0;
        // PayCallback receives this activity so the purchase result can reach the screen.
        PayConnect.getInstance(this).pay(this, "" + System.currentTimeMillis(), "user", 2.0f,
                "会员", "购买会员后学习时不再检查网络", "", new PayCallback(this));
    }

    /**
     * Only asks for confirmation; the positive button's OptionsFinishListener and the negative
     * button's OptionsDialogListener each get this activity to act on.
     */
    void showSortChangeDialog(int position) {
        new DialogBuilder(this).setTitle("提示").setMessage("确定更改单词排序吗？")
                .setPositiveButton("确定", new OptionsFinishListener(this))
                .setNegativeButton("取消", new OptionsDialogListener(this))
                .create().show();
    }
}
