/*
 * Shows a small floating icon that draws two centred lines of text over its background image, and
 * adds itself to the activity's window manager as soon as it is constructed. The constructor sets
 * the window flags, gravity and a 50dp size, then adds the view and prepares one paint per text
 * line. Every measure pass sizes the view and then calls moveView, which re-applies the stored x
 * and y offsets through updateViewLayout. Callers must call removeView to take the window down,
 * because nothing else detaches it.
 */
package com.mellerel.presenter.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mellerel.superutil.DisplayUtil;
import com.mellerel.superutil.MResource;

//悬浮窗图标，绘制两行文字
public class IPCView extends ImageView {

    /**
     * One params object is shared by addView and every later updateViewLayout, so changing its
     * fields changes the live window; x and y are offsets from the corner chosen by gravity.
     */
    private final WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams();
    private final WindowManager mWindowManager;

    private final String leftOrRight;
    private final String verticalAlignment;
    private int x;
    private int y;
    // 屏幕高度
    private final int screenHeight;
    private String line1, line2;
    private Paint paint1;
    private Paint paint2;
    private final boolean isHide = true;
    private int mWidth, mHeight;

    public IPCView(Activity context, String leftOrRight, String verticalAlignment, int x, int y, String line1, String line2) {
        super(context);
        this.x = x;
        this.y = y;
        this.line1 = line1;
        this.line2 = line2;
        this.leftOrRight = leftOrRight;
        this.verticalAlignment = "top";
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        windowManagerParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        windowManagerParams.format = PixelFormat.RGBA_8888;
        // Because the window is not focusable and not touch-modal, touches outside the icon reach
        // the windows behind it.
        windowManagerParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // Only the exact strings "left" and "top" select LEFT and TOP; any other value, including
        // null, gives RIGHT or BOTTOM, e.g. ("left", "bottom") gives LEFT|BOTTOM. This uses the
        // constructor argument, not the field.
        windowManagerParams.gravity = (("left".equals(leftOrRight) ? Gravity.LEFT : Gravity.RIGHT)) | ("top".equals(verticalAlignment) ? Gravity.TOP : Gravity.BOTTOM);
        windowManagerParams.width = DisplayUtil.dip2px(context, 50);
        windowManagerParams.height = DisplayUtil.dip2px(context, 50);

        // The view is attached here, so from this point the caller owns a live window until
        // removeView is called.
        mWindowManager.addView(this, windowManagerParams);

        this.setBackgroundResource(MResource.getIdByName(context, "drawable", "super_sdk_ipc"));


        paint1 = new Paint();
        paint1.setColor(Color.WHITE);
        paint1.setTextSize(28);
        paint1.setTextAlign(Paint.Align.CENTER);
        paint1.setAntiAlias(true);

        paint2 = new Paint();
        paint2.setColor(Color.WHITE);
        paint2.setTextSize(15);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == View.MeasureSpec.EXACTLY) {
            //精确尺寸
            mWidth = widthSize;
        } else {
            // Without an exact size the fallback is 100px plus horizontal padding, capped by
            // AT_MOST; e.g. padding 0 and an AT_MOST limit of 80 give a width of 80.
            int desireByImg = getPaddingLeft() + getPaddingRight() + 100;
            if (widthMode == View.MeasureSpec.AT_MOST) {
                //最大尺寸
                mWidth = Math.min(desireByImg, widthSize);
            } else {
                //UNSPECIFIED未知大小
                mWidth = desireByImg;
            }
        }

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == View.MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            // Same rule for height with a 150px base: padding 0 and UNSPECIFIED give 150.
            int desire = getPaddingTop() + getPaddingBottom() + 150;
            if (heightMode == View.MeasureSpec.AT_MOST) {
                mHeight = Math.min(desire, heightSize);
            } else {
                mHeight = desire;
            }
        }
        setMeasuredDimension(mWidth, mHeight);

        // The window position is pushed again on each measure, after the size is set.
        moveView(leftOrRight, verticalAlignment);
    }

    public void moveView(String leftOrRight, String verticalAlignment) {
        // The position comes from the x and y stored at construction.
        windowManagerParams.x = x;
        windowManagerParams.y = y;
        mWindowManager.updateViewLayout(this, windowManagerParams);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The baselines sit 25px above and 15px below the centre to suit text sizes of 28 and 15;
        // e.g. a height of 150 gives a centre of 75 and baselines of 50 and 90.
        int centreX = getWidth() / 2;
        int centreY = getHeight() / 2;
        canvas.drawText(line1, centreX, centreY - 25, paint1);
        canvas.drawText(line2, centreX, centreY + 15, paint2);
    }

    public void removeView() {
        mWindowManager.removeView(this);
    }
}
