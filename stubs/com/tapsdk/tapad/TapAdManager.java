/*
 * Stand-in for the TapTap ad SDK's entry (com.tapsdk.tapad): an ad service, so plain. It is
 * initialised once with the media id and key and the app's privacy controller; loads need it.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class TapAdManager {

    private static final TapAdManager INSTANCE = new TapAdManager();
    private long mediaId;
    private TapAdCustomController customController;

    public static TapAdManager get() {
        return INSTANCE;
    }

    public void init(Context context, long mediaId, String mediaKey, TapAdCustomController customController) {
        if (context == null || mediaId <= 0 || TextUtils.isEmpty(mediaKey)) {
            throw new IllegalArgumentException("TapAd needs a context, a media id and a media key");
        }
        this.mediaId = mediaId;
        this.customController = customController;
    }

    boolean isInitialised() {
        return mediaId > 0;
    }

    public TapAdNative createAdNative(Activity activity) {
        return new TapAdNative(activity);
    }
}
