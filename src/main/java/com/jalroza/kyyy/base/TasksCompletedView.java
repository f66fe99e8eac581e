/*
 * A circular progress indicator that shows a percentage. The constructor runs initAttributes
 * before initPaints, because the paints need radius, strokeWidth and the colours for text size and
 * stroke widths. onDraw draws a thin circle, a full background ring and a progress arc starting at
 * the top, with the percentage centred inside. dispatchTouchEvent switches to pressed colours
 * while a finger is down.
 */
package com.jalroza.kyyy.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TasksCompletedView extends View {

    // 画圆的画笔
    private Paint   circlePaint;
    // 画圆环的画笔
    private Paint   progressPaint;
    private Paint   backPaint;
    // 画文字的画笔
    private Paint   textPaint;
    // 圆的半径
    private float   radius;
    /**
     * This is the radius of the ring stroke's centre line: 35 + 10 / 2 = 40, so the 10-pixel ring
     * spans radii 35 to 45 and its inner edge meets the thin circle.
     */
    private float   arcRadius;
    // 圆环的宽度
    private float   strokeWidth;
    // 圆心x坐标
    private int     centerX;
    // 圆心y坐标
    private int     centerY;
    // 字的长度
    private float   textWidth;
    // 字的高度
    private float   textHeight;
    private int     circleColor;
    private int     progressColor;
    // 总进度
    private int     maxProgress = 100;
    // 当前进度
    private int     progress;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        // 设置颜色
        circlePaint.setColor(circleColor);
        // 设置风格为描边
        circlePaint.setStyle(Paint.Style.STROKE);
        // 设置画笔宽度
        circlePaint.setStrokeWidth(2);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(0xFFDDDDDD);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);

        // 画文字的画笔初始化
        textPaint = new Paint();
        // 设置是否抗锯齿
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setARGB(255, 255, 0, 0);
        // Text size follows the radius, 35 / 1.2 ≈ 29.2. textHeight is the ascent-to-descent span
        // rounded up, and onDraw uses it to place the text vertically.
        textPaint.setTextSize(radius / 1.2f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        radius = 35.0f;
        strokeWidth = 10.0f;
        circleColor = 0xFFFE3E43;
        progressColor = 0xFFFE3E43;
        arcRadius = radius + strokeWidth / 2;
    }

    public void setProgress(int progress) {
        // Values are clamped to 0..100, so -5 becomes 0 and 130 becomes 100; postInvalidate lets a
        // caller off the UI thread request the redraw.
        this.progress = progress < 0 ? 0 : progress <= 100 ? progress : 100;
        this.postInvalidate();
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always returns true whatever the child handling says, so the view takes every gesture it
        // is handed; DOWN sets the pressed colours, and UP or CANCEL restores them.
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            circlePaint.setColor(0xFFBA0A00);
            progressPaint.setColor(0xFFBA0A00);
            backPaint.setColor(0xFFAAAAAA);
            textPaint.setARGB(255, 150, 0, 0);
            this.postInvalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Release restores the configured circle and progress colours and the fixed ring and
            // text colours that initPaints set.
            circlePaint.setColor(circleColor);
            progressPaint.setColor(progressColor);
            backPaint.setColor(0xFFDDDDDD);
            textPaint.setARGB(255, 255, 0, 0);
            this.postInvalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画圆
        centerX = getWidth() / 2;
        // The centre is recomputed from the current size on each draw, while the radii stay fixed
        // and are not scaled to the view.
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        RectF progressOval = new RectF();
        progressOval.left = centerX - arcRadius;
        progressOval.top = centerY - arcRadius;
        // right and bottom reduce to centerX + arcRadius and centerY + arcRadius, an 80-pixel
        // square around the centre.
        progressOval.right = centerX - arcRadius + arcRadius * 2;
        progressOval.bottom = centerY - arcRadius + arcRadius * 2;
        // Angles are in degrees, with -90 at the top, and positive sweeps run clockwise.
        canvas.drawArc(progressOval, -90, 360, false, backPaint); // 画背景圆环
        // progress starts at 0 and setProgress never stores a value below 0, so this test passes
        // on each draw and 0% shows before any setProgress call.
        if (progress >= 0) {
            // The sweep is the fraction of maxProgress times 360: progress 25 gives 0.25 × 360 =
            // 90 degrees, a quarter ring from the top.
            canvas.drawArc(progressOval, -90, ((float) progress / maxProgress) * 360, false, progressPaint); // 根据进度画圆弧
            String txtProgress = progress + "%";
            textWidth = textPaint.measureText(txtProgress, 0, txtProgress.length());
            // Subtracting half the measured width centres the text horizontally; adding a quarter
            // of textHeight to the centre gives an approximate baseline for vertical centring.
            canvas.drawText(txtProgress, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
        }
    }

}
