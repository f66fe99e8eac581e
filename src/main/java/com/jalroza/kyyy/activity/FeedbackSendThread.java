/*
 * Sends feedback as a form POST to MainActivity.baseUrl, on its own thread.
 */
package com.jalroza.kyyy.activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts the feedback text to the server off the main thread; a failure is only logged.
 */
class FeedbackSendThread extends Thread {
    final String text;

    FeedbackSendThread(String text) { this.text = text; }

    @Override
    public void run() {
        try {
            // Relies on MainActivity having set baseUrl. A null base gives a URL ending in
            // "null/feedback.php".
            HttpURLConnection conn = (HttpURLConnection) new URL(MainActivity.baseUrl
                    + "/feedback.php").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            // The body is form-encoded, with the text as the single "content" field.
            out.write(("content=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
            out.close();
            // Reading the status code makes the request complete. The code itself is ignored.
            conn.getResponseCode();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
