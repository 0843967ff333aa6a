/*
 * Subclasses implement onTimeout, which receives a Context and a long duration.
 */
package com.zalvetia.sdk.tool;

import android.content.Context;

public abstract class TimeoutCallback {
    public abstract void onTimeout(Context context, long duration);
}
