/*
 * Full-screen dialog that plays a video ad from the URL in the ad material, on a centered
 * SurfaceView sized to the material's aspect ratio. onCreate builds the layout, creates the
 * MediaPlayer and starts the close-button countdown; the surface callback then prepares playback.
 * The helper listener classes share this dialog's package fields (player, listeners, seek
 * position, pause and notification flags) to start, pause, end or close it. Orientation changes
 * recompute the layout, and detaching from the window stops and releases the player, timer and
 * surface callback.
 */
package com.ixrilix.android.ads.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrilix.android.ads.callback.PlaybackListener;
import com.ixrilix.android.ads.callback.TouchListener;
import com.ixrilix.android.ads.callback.VideoStateListener;
import com.ixrilix.android.ads.b.AdMaterial;
import com.ixrilix.android.ads.b.CountdownTimer;
import com.ixrilix.android.ads.util.AdCommonUtil;
import com.ixrilix.android.ads.util.LogUtil;

public class VideoAdDialog extends Dialog {
	
  // 播放相关
  private SurfaceView surfaceView;
  private SurfaceHolder surfaceHolder;
  private SurfaceHolder.Callback surfaceCallback;
  /**
   * Created in initMediaPlayer and read by the surface callback and the player listeners; released
   * when the dialog detaches from its window.
   */
  MediaPlayer mediaPlayer;
  /**
   * Receives onStart, onEnd and onClose; each call site checks it for null first.
   */
  VideoStateListener playbackListener;
  /**
   * Receives onPlay, onEnd and onStop; the catch blocks in prepareVideo and initMediaPlayer call
   * onEnd without a null check, so it must be set before playback can fail.
   */
  PlaybackListener dismissListener;
  TouchListener touchListener;
  private OrientationEventListener orientationListener;
  private DisplayMetrics displayMetrics;
  // 布局
  private RelativeLayout rootLayout;
  private RelativeLayout containerLayout;
  ImageView closeButton;
  // state
  private int screenWidth;
  private int screenHeight;
  private int videoWidth;
  private int videoHeight;
  /**
   * Playback position in milliseconds, saved on pause or surface loss; 0 means start from the
   * beginning, and only positive values are sought.
   */
  int seekPosition = 0;
  /**
   * Close button minimum size, in dp until onCreate multiplies it by density, e.g. 50 at density
   * 2.0 becomes 100 px.
   */
  private int closeHeight = 50;
  private int closeWidth = 50;
  private CountdownTimer countDownTimer;
  /**
   * Set once the start callbacks fire, so a later prepare, such as after the surface is recreated,
   * does not repeat them.
   */
  boolean readyNotified = false;
  /**
   * Last seen configuration orientation; -1 until onCreate reads the real value, then compared and
   * updated by OrientationListener.
   */
  int orientation = -1;
  /**
   * Seconds before the close button appears; onCreate builds the timer from it (times 1000 ms,
   * ticking every 1000 ms), and each tick overwrites it with the seconds left.
   */
  int countdownSeconds = 5;
  /**
   * While true, PreparedListener will not start playback; set by pausePlayback and cleared by
   * resumePlayback.
   */
  boolean paused = false;

  Context context;

  private AdMaterial adInfo;
  /**
   * Copy of the window attributes taken before the dim is removed, restored in dismiss.
   */
  private WindowManager.LayoutParams savedWindowParams;

  public VideoAdDialog(Context context, AdMaterial adInfo) {
    super(context);
    this.context = context;
    this.adInfo = adInfo;
    this.paused = false;
  }

  /**
   * Called from surfaceCreated with the new surface: it resets the player, sets the ad URL again,
   * attaches the surface and prepares asynchronously so that PreparedListener starts playback. The
   * reset is needed because initMediaPlayer already set a data source, and MediaPlayer rejects a
   * second setDataSource without it.
   */
  void prepareVideo(SurfaceHolder sh) {
    try {
      Uri videoUri = Uri.parse(adInfo.getDisplayText());
      if (this.mediaPlayer == null) {
        initMediaPlayer();
      }
      this.mediaPlayer.reset();
      this.mediaPlayer.setDataSource(context, videoUri);

      mediaPlayer.setDisplay(sh);
      mediaPlayer.prepareAsync();
    } catch (Exception e) {
      LogUtil.addErrorLog("media play Error,error=" + e.getMessage());
      dismissListener.onEnd();
      this.dismiss();
    }
  }

  private void enableOrientationListener() {
    if (orientationListener == null) {
      orientationListener = new OrientationListener(this, context);
    }
    orientationListener.enable();
  }

  private void disableOrientationListener() {
    if (orientationListener != null) {
      orientationListener.disable();
    }
  }

  /**
   * Fits the material's width:height into the screen area; width and height strings must be
   * numeric, or Integer.valueOf throws. Example: 360x640 on a 1080x1800 area gives enableHeight
   * 1080*640/360 = 1920, clamped to 1800; 1920 is not below 1800, so the else branch sets
   * videoWidth 1800*360/640 = 1012, giving 1012x1800.
   */
  public void computeVideoSize() {
    if (adInfo != null) {
      int width = 0;
      int height = 0;

      if (adInfo.getWidth() != null && adInfo.getWidth().length() > 0) {
        width = Integer.valueOf(adInfo.getWidth());
      }

      if (adInfo.getHeight() != null && adInfo.getHeight().length() > 0) {
        height = Integer.valueOf(adInfo.getHeight());
      }
      // a material with no width fills the screen
      if (width == 0) {
        this.videoWidth = this.screenWidth;
        this.videoHeight = this.screenHeight;
        return;
      }
      int enableWidth = this.screenWidth;
      int enableHeight = this.screenWidth * height / width;

      if (enableWidth > this.screenWidth) {
        enableWidth = this.screenWidth;
      }
      if (enableHeight > this.screenHeight) {
        enableHeight = this.screenHeight;
      }

      // 重新计算
      this.videoWidth = enableWidth;
      this.videoHeight = enableHeight;

      if (enableWidth * height / width < enableHeight) {
        this.videoHeight = enableWidth * height / width;
      }
      else {
        this.videoWidth = enableHeight * width / height;
      }
    }
  }

  /**
   * Called by OrientationListener after the configuration orientation changes; it returns early
   * until onCreate has built the views. rect.top is measured only when the context is an Activity,
   * otherwise it stays 0 and the full display height is used.
   */
  public void updateLayout(int newOrientation) {
    if (rootLayout == null || containerLayout == null || surfaceView == null) {
      return;
    }

    Rect rect = new Rect();
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
    }
    this.screenWidth = this.displayMetrics.widthPixels;
    this.screenHeight = this.displayMetrics.heightPixels - rect.top;

    // Root, container, surface and window are all resized together so the centered surface stays
    // inside the new area.
    rootLayout.getLayoutParams().width = this.screenWidth;
    rootLayout.getLayoutParams().height = this.screenHeight;
    containerLayout.getLayoutParams().width = this.screenWidth;
    containerLayout.getLayoutParams().height = this.screenHeight;

    computeVideoSize();
    surfaceView.getLayoutParams().width = videoWidth;
    surfaceView.getLayoutParams().height = videoHeight;

    getWindow().setLayout(screenWidth, screenHeight);
  }

  public void setTouchListener(TouchListener l) {
    this.touchListener = l;
  }

  public void setDismissListener(PlaybackListener l) {
    dismissListener = l;
  }

  public void setPlaybackListener(VideoStateListener l) {
    playbackListener = l;
  }

  /**
   * Creates the player, wires the four helper listeners to this dialog, sets the ad URL and starts
   * the close-button countdown. Because it calls countDownTimer.start, it needs the timer that
   * onCreate builds first and must not run after releaseTimer has cleared it.
   */
  public void initMediaPlayer() {
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mediaPlayer.setOnPreparedListener(new PreparedListener(this));
    mediaPlayer.setOnCompletionListener(new CompletionListener(this));
    mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
    mediaPlayer.setOnErrorListener(new ErrorListener(this));
    mediaPlayer.setScreenOnWhilePlaying(true);

    Uri videoUri = Uri.parse(adInfo.getDisplayText());
    try {
      mediaPlayer.setDataSource(context, videoUri);
    } catch (Exception e) {
      LogUtil.addErrorLog("init mediaPlayer Error,error=" + e.getMessage());
      dismissListener.onEnd();
      this.dismiss();
    }

    countDownTimer.start();
  }

  /**
   * Marks the dialog paused before touching the player, so a pending prepare will not start it,
   * and saves the position only when actually playing; exceptions from the player are caught and
   * printed.
   */
  public void pausePlayback() {
    paused = true;
    try {
      if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
        seekPosition = this.mediaPlayer.getCurrentPosition();
        LogUtil.addLog("暂停播放 mSeek ==  " + seekPosition);
        this.mediaPlayer.pause();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A second call does nothing, since the field is null after the first.
   */
  public void releaseTimer() {
    // 释放countDownTimer
    if (this.countDownTimer != null) {
      this.countDownTimer.cancel();
      this.countDownTimer = null;
    }
  }

  /**
   * Reports onStop, restores the saved window attributes (including the original dim) and removes
   * the surface and close button before the normal dismissal. containerLayout is used without a
   * null check, so dismiss requires onCreate to have run.
   */
  @Override
  public void dismiss() {
    if (dismissListener != null) {
      dismissListener.onStop();
    }

    if (savedWindowParams != null) {
      getWindow().setAttributes(savedWindowParams);
    }
    containerLayout.removeAllViews();
    super.dismiss();
  }

  /**
   * Clears paused, restarts a player that is not playing, and then seeks to the saved position if
   * it is positive.
   */
  public void resumePlayback() {
    paused = false;
    if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
      this.mediaPlayer.start();
      LogUtil.addLog("resumeVideo mSeek: " + seekPosition);

      if (this.seekPosition > 0) {
        this.mediaPlayer.seekTo(seekPosition);
      }
    }
  }

  /**
   * Orientation tracking runs only while the dialog is attached; onDetachedFromWindow disables it.
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    enableOrientationListener();
  }

  /**
   * Order matters here: the timer must exist before initMediaPlayer starts it, and
   * computeVideoSize needs screenWidth and screenHeight set first.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView below, since window features cannot be requested after
    // content is added.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    ColorDrawable drawable = new ColorDrawable(Color.BLACK);
    getWindow().setBackgroundDrawable(drawable);

    if (countDownTimer == null) {
      countDownTimer = new CountDownTimer(this, countdownSeconds * 1000, 1000);
    }

    this.orientation = context.getResources().getConfiguration().orientation;
    this.displayMetrics = context.getResources().getDisplayMetrics();
    Rect rect = new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

    screenWidth = displayMetrics.widthPixels;
    // Height excludes the window's visible-frame top offset, e.g. 1920 px with rect.top 63 gives
    // 1857.
    screenHeight = displayMetrics.heightPixels - rect.top;
    // rootLayout
    rootLayout = new RelativeLayout(context);
    ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
    rootLayout.setLayoutParams(rootParams);
    // convert dp
    closeHeight = (int) (closeHeight * displayMetrics.density);
    closeWidth = (int) (closeWidth * displayMetrics.density);

    getWindow().setLayout(screenWidth, screenHeight);
    this.setContentView(rootLayout);

    // save the original window parameters, then remove the dim behind the dialog
    Window window = this.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    savedWindowParams = new WindowManager.LayoutParams();
    savedWindowParams.copyFrom(lp);
    lp.dimAmount = 0f;
    window.setAttributes(lp);
    // surface container layout
    containerLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
    containerLayout.setLayoutParams(containerParams);
    rootLayout.addView(containerLayout);
    // surfaceview
    if (context instanceof Activity) {
      setOwnerActivity((Activity) context);
    }
    surfaceView = new SurfaceView(context);

    computeVideoSize();
    RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
    surfaceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    surfaceView.setLayoutParams(surfaceParams);
    containerLayout.addView(surfaceView);

    initMediaPlayer();

    surfaceHolder = surfaceView.getHolder();
    surfaceCallback = new VideoSurfaceCallback(this);
    surfaceHolder.addCallback(surfaceCallback);
    // SURFACE_TYPE_PUSH_BUFFERS is the type old Android versions need for MediaPlayer output;
    // newer versions ignore it.
    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    // Touches on the video go to the external TouchListener through VideoTouchListener.
    surfaceView.setOnTouchListener(new VideoTouchListener(this));
    surfaceView.setBackgroundColor(Color.TRANSPARENT);
    // close button
    closeButton = new ImageView(context);

    RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                                                                              ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                              ViewGroup.LayoutParams.WRAP_CONTENT);
    closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    closeButton.setLayoutParams(closeParams);

    Bitmap cachedBitmap = AdCommonUtil.loadBitmap(context, "mraid_close.png");
    closeButton.setImageBitmap(cachedBitmap);
    closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
    closeButton.setMinimumHeight(closeHeight);
    closeButton.setMinimumWidth(closeWidth);
    closeButton.setBackgroundColor(Color.TRANSPARENT);
    closeButton.setOnClickListener(new CloseClickListener(this));
    containerLayout.addView(closeButton);
    // Hidden until CountDownTimer.onFinish makes it visible.
    closeButton.setVisibility(View.GONE);
  }

  /**
   * Teardown order: stop orientation events and the timer so that no callback relayouts the dialog
   * or reveals the button, stop and release the player, unregister the surface callback and reset
   * seekPosition so that a later show starts from 0.
   */
  @Override
  public void onDetachedFromWindow() {
    disableOrientationListener();
    releaseTimer();
    if (this.mediaPlayer != null) {
      if (this.mediaPlayer.isPlaying()) {
        this.mediaPlayer.stop();
      }
      this.mediaPlayer.release();
    }
    if (this.surfaceView != null) {
      if (this.surfaceView != null && this.surfaceCallback != null) {
        this.surfaceHolder.removeCallback(this.surfaceCallback);
      }
      this.surfaceCallback = null;
      this.surfaceView = null;
      this.seekPosition = 0;
    }

    super.onDetachedFromWindow();
  }

  /**
   * Back reports onClose, but the key still goes to Dialog's default handling, which decides
   * whether the dialog closes.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (this.playbackListener != null) {
        this.playbackListener.onClose();
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
