/*
 * Checks the floating icon view end to end. On construction it attaches itself to the window with
 * a bitmap background, a gravity built from the two side names and the given x and y offsets. Its
 * measured size follows the spec mode: 100 by 150 when unbounded, the limit under AT_MOST or
 * EXACTLY, with padding added. It draws its two text lines at fixed baselines, and removeView
 * detaches it.
 */
package com.mellerel.presenter.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IPCViewTest {

    @Test
    public void floatingIconAddsItselfSizesAndDrawsTwoLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IPCView view = new IPCView(activity, "left", "bottom", 10, 20, "GM", "free");
        // Adding to the window is posted, so the looper is idled before checking attachment.
        ShadowLooper.idleMainLooper();
        assertTrue(view.isAttachedToWindow());
        assertTrue(view.getBackground() instanceof BitmapDrawable);

        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(100, view.getMeasuredWidth());
        assertEquals(150, view.getMeasuredHeight());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(Gravity.LEFT | Gravity.BOTTOM, params.gravity);
        assertEquals(10, params.x);
        assertEquals(20, params.y);

        // With 10 px padding on each side, width AT_MOST 80 caps at 80 and height EXACTLY 60 gives
        // 60. Then width EXACTLY 500 gives 500, while height AT_MOST 500 takes the unbounded 150
        // plus 20 of padding, 170.
        view.setPadding(10, 10, 10, 10);
        view.measure(MeasureSpec.makeMeasureSpec(80, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        assertEquals(80, view.getMeasuredWidth());
        assertEquals(60, view.getMeasuredHeight());
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        assertEquals(500, view.getMeasuredWidth());
        assertEquals(170, view.getMeasuredHeight());

        view.layout(0, 0, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        assertEquals("GM", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals(25f, shadowOf(canvas).getDrawnTextEvent(0).y, 0f);
        assertEquals("free", shadowOf(canvas).getDrawnTextEvent(1).text);
        assertEquals(65f, shadowOf(canvas).getDrawnTextEvent(1).y, 0f);

        // Removal is posted as well, hence the idle before the check.
        view.removeView();
        ShadowLooper.idleMainLooper();
        assertFalse(view.isAttachedToWindow());
    }
}
