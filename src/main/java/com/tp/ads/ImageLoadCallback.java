package com.tp.ads;

import android.graphics.Bitmap;

import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.ui.InnerActivity;

/**
 * Puts the ad's first image in the end card image view, so that the end card shown after a video
 * already holds it. A failed load leaves the view empty.
 */
public class ImageLoadCallback implements InnerImageLoader.ImageLoadListener {
    public final InnerActivity activity;

    public ImageLoadCallback(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        // The image may arrive after the activity is destroyed or before the end card view exists;
        // the bitmap is then dropped.
        if (!activity.destroyed && activity.endCardImage != null) {
            activity.endCardImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onImageLoadFailed(String url) {
    }
}
