/*
 * Clips everything the WebView draws to a rectangle with rounded corners of 12 dp.
 */
package com.caldavel.gmsupersdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView drawn with rounded corners (the group chat page).
 */
public class CornersWebView extends WebView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels; at density 3 the radius is 36 px.
        radius = 12 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Offset by the scroll position because the canvas is in content coordinates, so the clip
        // follows the visible area as the page scrolls.
        rect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipped before super.onDraw so the page content is drawn inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
