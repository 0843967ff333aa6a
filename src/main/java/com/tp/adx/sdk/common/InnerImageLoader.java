/*
 * Each request runs decode() on a pool thread of InnerWorkTaskManager. decode() first asks
 * ResourceStore for a cached stream and otherwise downloads the URL over HTTP. The result goes
 * back through InnerTaskManager to the main thread, where the listener gets the bitmap, or
 * onImageLoadFailed for any failure. The ImageView overload only sets the bitmap and ignores
 * failures.
 */
package com.tp.adx.sdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tp.ads.ResourceStore;
import com.tp.adx.sdk.common.task.InnerWorkTaskManager;
import com.tp.adx.sdk.common.task.InnerWorker;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads ad images on a worker thread, from the resource cache when the image is there, and hands
 * the bitmap over on the main thread.
 */
public class InnerImageLoader {

    public interface ImageLoadListener {
        void onImageLoaded(String url, Bitmap bitmap);

        void onImageLoadFailed(String url);
    }

    private static final InnerImageLoader INSTANCE = new InnerImageLoader();

    public static InnerImageLoader getInstance() {
        return INSTANCE;
    }

    /** Shows the image in the view; a failed load leaves the view as it is. */
    public void loadImage(final ImageView imageView, String url) {
        loadImage(url, new ImageLoadListener() {
            @Override
            public void onImageLoaded(String url, Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onImageLoadFailed(String url) {
            }
        });
    }

    public void loadImage(final String url, final ImageLoadListener listener) {
        InnerWorkTaskManager.getInstance().run(new InnerWorker() {
            @Override
            public void work() {
                // Network and decoding stay off the main thread; only the callback below is moved
                // to it.
                final Bitmap bitmap = decode(url);
                InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap covers a failed stream, a failed request and data
                        // BitmapFactory cannot decode.
                        if (bitmap != null) {
                            listener.onImageLoaded(url, bitmap);
                        } else {
                            listener.onImageLoadFailed(url);
                        }
                    }
                });
            }
        }, Thread.NORM_PRIORITY);
    }

    private static Bitmap decode(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            in = ResourceStore.getInstance().openStream(url);
            // A null stream means a cache miss; only then is a connection opened, waiting at most
            // 15 s to connect and 30 s per read.
            if (in == null) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                in = connection.getInputStream();
            }
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            // The stream and connection are released on both the success and the failure path; a
            // close error is ignored so it cannot replace the returned result.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
