/*
 * Inflates the full-screen slide layout into this view when init runs; FullScreenActionView finds
 * an instance of it by id in its own layout and keeps it as slideView.
 */
package com.tp.adx.sdk.ui.views.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.LinearLayout;

import com.tp.ads.BaseInteractView;
import com.tp.adx.sdk.ui.InnerUiCallbacks;
import com.tp.adx.sdk.util.ResourceUtils;

public class FullScreenSlideView extends BaseInteractView {

    public InnerUiCallbacks.InteractListener actionListener;
    public GestureDetector gestureDetector;
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    public FullScreenSlideView(Context context) {
        super(context);
    }

    public FullScreenSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        // The layout id is resolved by name through ResourceUtils rather than a generated
        // constant, so the resource must exist under exactly this name.
        LinearLayout.inflate(context, ResourceUtils.getLayoutIdByName(context, "tp_inner_layout_fullscreen_slide"), this);
        LinearLayout clickCover = findViewById(ResourceUtils.getViewIdByName(context, "tp_layout_slide"));
    }
}
