/*
 * Runs a loop on its own thread that reads mono 16-bit PCM from the microphone at 8000 Hz about
 * every 20 ms. It turns the mean of the squared buffer bytes into a level from 0 to 100 and posts
 * that level to the handler as the what of an empty message. startMonitor begins the loop and
 * stopMonitor ends it by clearing the shared volatile flag. The recorder is stopped and released
 * when the loop exits.
 */
package com.ixrilix.android.ads.b;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.util.Locale;

/**
 * Samples the microphone and sends the sound level (0..100) to the handler as the message's what.
 */
public class VoiceLevelMonitor extends Thread
{
  private static int SAMPLERATE = 8000;
  /**
   * Mean squared byte value at which the level starts to rise above 0; twice this value or more
   * maps to level 100.
   */
  private static int MY_SPEECH_Threshold = 2400;
  private int bufferSize = 100;
  private int sampleCount = 1;
  /**
   * Written by startMonitor and stopMonitor on the caller's thread and read by the loop in run,
   * hence volatile.
   */
  private volatile boolean running = false;
  private AudioRecord recorder;
  private Handler handler;

  public VoiceLevelMonitor(Handler handler)
  {
    this.bufferSize = AudioRecord.getMinBufferSize(SAMPLERATE, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
    this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLERATE, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize);
    this.handler = handler;
  }

  public void startMonitor()
  {
    if (!this.running)
    {
      this.running = true;
      // Thread.start may be called only once per object, so sampling again after stopMonitor takes
      // a new instance.
      start();
    }
  }

  public void stopMonitor()
  {
    if (this.running)
      this.running = false;
  }

  @Override
  public void run()
  {
    try
    {
      this.recorder.startRecording();
      this.running = true;
      byte[] buffer = new byte[this.bufferSize];
      while (this.running)
      {
        this.sampleCount++;
        sleep(20L);
        int bytesRead = this.recorder.read(buffer, 0, this.bufferSize);
        int sum = 0;
        for (int k = 0; ; k++)
        {
          if (k >= buffer.length)
          {
            // The +1 keeps a zero-byte read from dividing by zero. Example: an average of 3600
            // gives (3600-2400)/2400 = 0.50, sent as what 50; averages at or below 2400 give 0,
            // and averages at or above 4800 give 100.
            Integer average = Integer.valueOf(sum / (bytesRead + 1));
            // The level is formatted with two decimals in the US locale, so the decimal point
            // always parses back through Double.valueOf, whatever the device locale.
            double level = Double.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(average.intValue() - MY_SPEECH_Threshold < 0 ? 0.0D : average.intValue() - MY_SPEECH_Threshold > MY_SPEECH_Threshold ? 1.0D : (double)(average.intValue() - MY_SPEECH_Threshold) / MY_SPEECH_Threshold))).doubleValue();
            if (this.handler != null)
              this.handler.sendEmptyMessage((int)(level * 100.0D));
            break;
          }
          sum += buffer[k] * buffer[k];
        }
      }
      // Reached only when the loop ends normally; an exception jumps to the catch, which only
      // prints the trace.
      this.recorder.stop();
      this.recorder.release();
      this.bufferSize = 100;
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
