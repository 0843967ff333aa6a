package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holder of an express template: lays its one child out at the design size (in dp) and scales it
 * to the width the group is given, so the template keeps its proportions in any container. A
 * design height of 0, the adaptive height, lets the child's own height at the design width decide.
 */
public class ExpressResizeViewGroup extends FrameLayout {
    public float designWidth;
    public float designHeight;

    public ExpressResizeViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always 0, the design height that lets the child's own height decide.
     */
    public float getAdaptiveHeight() {
        return 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a child or a design width there is nothing to scale, and a zero width would be
        // divided by below.
        if (getChildCount() == 0 || designWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View child = getChildAt(0);
        float density = getResources().getDisplayMetrics().density;
        int childWidth = Math.round(designWidth * density);
        int childHeightSpec = designHeight > 0
                ? MeasureSpec.makeMeasureSpec(Math.round(designHeight * density), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), childHeightSpec);
        // An unbounded width keeps the design size as it is.
        float scale = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? 1f : MeasureSpec.getSize(widthMeasureSpec) / (float) childWidth;
        // Scaling about the top-left corner keeps the child at the group's origin instead of
        // shrinking it toward its centre.
        child.setPivotX(0);
        child.setPivotY(0);
        child.setScaleX(scale);
        child.setScaleY(scale);
        setMeasuredDimension(Math.round(childWidth * scale), Math.round(child.getMeasuredHeight() * scale));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0 || designWidth <= 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        View child = getChildAt(0);
        // The child keeps its unscaled size; only its scale makes it fit the measured group.
        child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
    }
}
