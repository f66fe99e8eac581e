/*
 * Takes the user's feedback text, and after a confirm dialog sends it from a background thread.
 */
package com.jalroza.kyyy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalroza.kyyy.R;
import com.jalroza.kyyy.dialog.DialogBuilder;

/**
 * Sends the user's feedback text to the server after a confirmation.
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {
    EditText feedbackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        feedbackText = (EditText) findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Text that is only whitespace counts as empty, and the user gets a short toast instead of
        // the dialog.
        if (feedbackText.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The OK and Cancel listeners get this activity, so they can come back to it.
        new DialogBuilder(this).setTitle("提示").setMessage("确定发送反馈吗？")
                .setPositiveButton("确定", new FeedbackOkListener(this))
                .setNegativeButton("取消", new FeedbackCancelListener(this))
                .create().show();
    }

    void sendFeedback() {
        // The text is read and trimmed again at send time, so the request carries what the field
        // holds when the user confirms.
        new FeedbackSendThread(feedbackText.getText().toString().trim()).start();
    }
}
