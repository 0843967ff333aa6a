/*
 * Scales the sizes, margins, padding and text size of a whole view tree in place, from design
 * pixels to the current screen, recursing into children. getInstance ignores its context and
 * returns the one shared instance. register scales the values it finds, so calling it twice on the
 * same tree scales twice.
 */
package com.caldavel.gmsupersdk.util.adaptation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Screen adaptation: the SDK's layouts give their sizes in pixels of a 1080x1920 design (its
 * long side follows the orientation); register scales a view tree to the current screen.
 */
public class UIUtils {
    private static final float DESIGN_SHORT = 1080f;
    private static final float DESIGN_LONG = 1920f;
    private static final UIUtils instance = new UIUtils();

    public static UIUtils getInstance(Context context) {
        return instance;
    }

    /** Scales to the screen of the view's own context. */
    public void register(View view) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // A square screen counts as portrait.
        boolean landscape = dm.widthPixels > dm.heightPixels;
        // Example: a 2400x1080 screen is landscape, so scaleX = 2400/1920 = 1.25 and scaleY =
        // 1080/1080 = 1.
        float scaleX = dm.widthPixels / (landscape ? DESIGN_LONG : DESIGN_SHORT);
        float scaleY = dm.heightPixels / (landscape ? DESIGN_SHORT : DESIGN_LONG);
        scale(view, scaleX, scaleY);
    }

    private void scale(View view, float scaleX, float scaleY) {
        // A view without layout params, such as a root not yet attached, gets only its padding and
        // text scaled.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes scale; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay as they
            // are. The int cast truncates.
            if (lp.width > 0) lp.width = (int) (lp.width * scaleX);
            if (lp.height > 0) lp.height = (int) (lp.height * scaleY);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins((int) (mlp.leftMargin * scaleX), (int) (mlp.topMargin * scaleY),
                        (int) (mlp.rightMargin * scaleX), (int) (mlp.bottomMargin * scaleY));
            }
        }
        view.setPadding((int) (view.getPaddingLeft() * scaleX), (int) (view.getPaddingTop() * scaleY),
                (int) (view.getPaddingRight() * scaleX), (int) (view.getPaddingBottom() * scaleY));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text uses the smaller factor so it fits both ways; in the example above min(1.25, 1)
            // = 1 leaves it unchanged.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * Math.min(scaleX, scaleY));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), scaleX, scaleY);
            }
        }
    }
}
