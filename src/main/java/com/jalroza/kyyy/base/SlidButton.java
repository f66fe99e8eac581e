/*
 * A toggle switch drawn from three bitmaps: an on background, an off background and a thumb.
 * onTouch tracks the finger's x, and onDraw picks the background by whether that x is past half
 * the background width. The thumb follows the finger while dragging and sits at a fixed edge
 * otherwise. On release, the checked state follows the release x, and the callback is notified
 * only on a real change.
 */
package com.jalroza.kyyy.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalroza.kyyy.R;

public class SlidButton extends View implements View.OnTouchListener {
	private boolean checked = false;
	private boolean dragging = false;
	private ResultCallback checkedListener;
	private Bitmap bgOnBitmap;
	private Bitmap bgOffBitmap;
	private Bitmap thumbBitmap;
	private Rect thumbOffRect;
	private Rect thumbOnRect;
	/**
	 * This holds the finger's x during a drag; outside a drag it still decides which background is
	 * drawn, which is why setChecked sets it one pixel either side of the midpoint.
	 */
	private float currentX;
	private float downX;
	private boolean hasListener = false;
	private int viewWidth = 0;
	private int viewHeight = 0;

	public SlidButton(Context context) {
		super(context);
		init();
	}

	public SlidButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		bgOnBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sild_bg_on);
		bgOffBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sild_bg_off);

		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sild_btn);

		// The thumb rests at the left edge when off and at the right edge when on.
		thumbOffRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
		thumbOnRect = new Rect(bgOffBitmap.getWidth() - thumbBitmap.getWidth(), 0,
				bgOffBitmap.getWidth(), thumbBitmap.getHeight());

		// The view is two pixels wider than the background, and its height is the taller of the
		// thumb and the background.
		viewWidth = bgOffBitmap.getWidth() + 2;
		viewHeight = thumbBitmap.getHeight();
		if (viewHeight < bgOffBitmap.getHeight()) {
			viewHeight = bgOffBitmap.getHeight();
		}

		// 为控件设置OnTouch监听器
		this.setOnTouchListener(this);
	}

	public void setOnCheckedChangeListener(ResultCallback listener) {
		hasListener = true;
		this.checkedListener = listener;
	}

	/**
	 * For a 100-pixel background, checked sets currentX to 51 and unchecked sets it to 49, landing
	 * on either side of the threshold of 50 that onDraw uses; no callback fires here.
	 */
	public void setChecked(boolean isChecked) {
		if (isChecked) {
			checked = true;
			currentX = bgOnBitmap.getWidth() / 2 + 1;
		} else {
			checked = false;
			currentX = bgOnBitmap.getWidth() / 2 - 1;
		}
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x;
		// The width is halved with integer division, so a 101-pixel background gives a threshold
		// of 50.
		if (currentX < (bgOnBitmap.getWidth() / 2)) {
			// 画关闭时的背景
			canvas.drawBitmap(bgOffBitmap, matrix, paint);
		} else {
			// 画打开时的背景
			canvas.drawBitmap(bgOnBitmap, matrix, paint);
		}

		// While dragging, the thumb is centred on the finger, and a finger past the right edge
		// pins the thumb's centre to that edge before the clamp below.
		if (dragging) {
			// 画拖动中的滑动按钮
			if (currentX >= bgOnBitmap.getWidth())
				x = (bgOnBitmap.getWidth() - (thumbBitmap.getWidth() / 2));
			else
				x = (currentX - (thumbBitmap.getWidth() / 2));
		} else {

			if (checked) {
				// 画静态时开关状态
				x = (thumbOnRect.left);
			} else {
				x = (thumbOffRect.left);
			}
		}
		// 对滑动按钮位置进行异常判断
		if (x < 0)
			x = 0;
		else if (x > (bgOnBitmap.getWidth() - thumbBitmap.getWidth()))
			x = bgOnBitmap.getWidth() - thumbBitmap.getWidth();
		// Here x has been held between 0 and the background width minus the thumb width: on a
		// 100-pixel track with a 40-pixel thumb, a finger at 95 gives 95 - 20 = 75, which is
		// clamped to 60.
		canvas.drawBitmap(thumbBitmap, x, 0, paint);
	}

	/**
	 * Both measure specs are ignored, and the reported height is two pixels less than the value
	 * computed in init.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 设置该控件的大小为背景图片的大小
		this.setMeasuredDimension(viewWidth, viewHeight - 2);
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press past the background's right or bottom edge returns false without starting a
			// drag or redrawing.
			if (event.getX() > bgOnBitmap.getWidth()
					|| event.getY() > bgOnBitmap.getHeight()) {
				return false;
			}
			// 手指拖动按钮
			dragging = true;
			downX = event.getX();
			currentX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			dragging = false;
			boolean previousState = checked;
			// Only the release point decides the state, not the drag: releasing at x 60 on a
			// 100-pixel track turns it on even if the press started at 90.
			if (event.getX() >= (bgOnBitmap.getWidth() / 2)) {
				checked = true;
			} else {
				checked = false;
			}
			if (hasListener && previousState != checked)
				checkedListener.onResult(checked);
			break;
		}
		invalidate();
		// Every event after an accepted press is consumed and triggers a redraw.
		return true;
	}
}
