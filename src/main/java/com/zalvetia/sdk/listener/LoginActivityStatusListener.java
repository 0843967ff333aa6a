/*
 * Two callbacks, each handed the Activity, one on creation and one on destruction.
 */
package com.zalvetia.sdk.listener;

import android.app.Activity;

public interface LoginActivityStatusListener {
    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);
}
