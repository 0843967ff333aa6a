/*
 * Stand-in for the TapTap ad SDK's prerendered feed ad view (com.tapsdk.tapad.feed): an ad
 * service, so plain. The SDK draws the whole ad into it.
 */
package com.tapsdk.tapad.feed;

import android.content.Context;
import android.widget.FrameLayout;

public class TapFeedAdView extends FrameLayout {

    public TapFeedAdView(Context context) {
        super(context);
    }
}
