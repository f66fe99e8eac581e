package com.ixrilix.android.ads.b;

import android.media.AudioRecord;
import android.os.Handler;

import java.util.Locale;

/**
 * Samples the microphone and sends the sound level (0..100) to the handler as the message's what.
 */
public class VoiceLevelMonitor extends Thread
{
  private static int SAMPLERATE = 8000;
  private static int MY_SPEECH_Threshold = 2400;
  private int bufferSize = 100;
  private int sampleCount = 1;
  private volatile boolean running = false;
  private AudioRecord recorder;
  private Handler cObject;

  public VoiceLevelMonitor(Handler paramHandler)
  {
    this.bufferSize = AudioRecord.getMinBufferSize(SAMPLERATE, 2, 2);
    this.recorder = new AudioRecord(1, SAMPLERATE, 2, 2, this.bufferSize);
    this.cObject = paramHandler;
  }

  public void start2()
  {
    if (!this.running)
    {
      this.running = true;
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
      byte[] arrayOfByte = new byte[this.bufferSize];
      while (this.running)
      {
        this.sampleCount = (1 + this.sampleCount);
        sleep(20L);
        int i = this.recorder.read(arrayOfByte, 0, this.bufferSize);
        int j = 0;
        for (int k = 0; ; k++)
        {
          if (k >= arrayOfByte.length)
          {
            Integer localObject = Integer.valueOf(j / (i + 1));
            double localDouble = Double.valueOf(String.format(Locale.US, "%.2f", new Object[] { Double.valueOf(((Integer)localObject).intValue() - MY_SPEECH_Threshold < 0 ? 0.0D : ((Integer)localObject).intValue() - MY_SPEECH_Threshold > MY_SPEECH_Threshold ? 1.0D : (double)(((Integer)localObject).intValue() - MY_SPEECH_Threshold) / MY_SPEECH_Threshold) })).doubleValue();
            if (this.cObject != null)
              this.cObject.sendEmptyMessage((int)(localDouble * 100.0D));
            break;
          }
          j += arrayOfByte[k] * arrayOfByte[k];
        }
      }
      this.recorder.stop();
      this.recorder.release();
      this.bufferSize = 100;
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
