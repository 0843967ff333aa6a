package com.tp.adx.sdk.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Splash countdown ring. The animator moves progress from 0 to 100 over countdownTime seconds
 * (CountDownUpdateListener); the ring shows the time that is left, and at the end
 * CountDownEndListener hands over to the count-down listener.
 */
public class CountDownAnimiView extends View {

    public int countdownTime;
    public boolean paused;
    public ValueAnimator animator;
    public float progress;
    public CountDownTickListener countDownListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CountDownAnimiView(Context context) {
        super(context);
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setAddCountDownListener(CountDownTickListener listener) {
        this.countDownListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width and the ring is inset by it, for example width 100
        // gives stroke 10 and a ring from 10 to 90.
        float stroke = getWidth() / 10f;
        RectF ring = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // Starts at 12 o'clock and sweeps clockwise over the part left, for example progress 25
        // gives 270 degrees.
        canvas.drawArc(ring, -90, 360 * (100 - progress) / 100, false, paint);
        // seconds left, rounded up
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // For example countdownTime 5 and progress 30 give 3.5, shown as 4. Progress 100 shows 0.
        int left = (int) Math.ceil(countdownTime * (100 - progress) / 100);
        // ascent is negative, so subtracting half of ascent plus descent centers the digits
        // vertically.
        canvas.drawText(String.valueOf(left), getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
