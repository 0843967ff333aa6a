package com.tp.adx.sdk.common;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Process-wide state of the own ad exchange: the application, the activity in front and the
 * settings read from the app's manifest meta-data.
 */
public class GlobalInner {

    /** Manifest meta-data key of the WeChat open SDK app id that mini-program ads launch with. */
    public static final String META_WX_APP_ID = "tp_wx_app_id";

    /**
     * Created lazily, guarded by the synchronized getInstance.
     */
    private static GlobalInner instance;
    private Application application;
    private Activity activity;

    public static synchronized GlobalInner getInstance() {
        if (instance == null) {
            instance = new GlobalInner();
        }
        return instance;
    }

    /** The application of this process; it starts following the activities of each new one. */
    public synchronized Context getContext() {
        // May be null early in process start. The previous application, or null, is then returned.
        Application current = ActivityThread.currentApplication();
        // Registers the tracker only when the application object changes, so callbacks are not
        // added twice. The old activity is dropped because it belonged to the old application.
        if (current != null && current != application) {
            application = current;
            activity = null;
            current.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        return application;
    }

    /** The resumed activity, or null when none is in front. */
    public Activity getActivity() {
        // Calls getContext so the tracker is registered on first use. Until an activity resumes
        // after that, this stays null.
        getContext();
        return activity;
    }

    public String getWxAppId() {
        return getMetaData(getContext(), META_WX_APP_ID);
    }

    /** A string meta-data value of the app's manifest, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getString returns null for a non-string value, so a purely numeric
            // android:value comes back as null.
            return metaData == null ? null : metaData.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity resumed) {
            activity = resumed;
        }

        @Override
        public void onActivityPaused(Activity paused) {
            // Only the recorded activity clears the field, so a late pause of an older activity
            // cannot wipe the newer one.
            if (activity == paused) {
                activity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity started) {
        }

        @Override
        public void onActivityStopped(Activity stopped) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
        }
    }
}
