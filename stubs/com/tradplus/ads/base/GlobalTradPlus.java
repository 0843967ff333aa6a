/*
 * Stand-in for the ad mediation SDK's global holder (com.tradplus.ads.base): an ad service, so
 * plain. It keeps the Activity the app is showing, which the adapters load and show ads with.
 */
package com.tradplus.ads.base;

import android.app.Activity;
import android.content.Context;

public class GlobalTradPlus {

    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Activity activity;

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    /** Called by the app (or the mediation's lifecycle tracking) with the Activity in front. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity == null ? null : activity.getApplicationContext();
    }
}
