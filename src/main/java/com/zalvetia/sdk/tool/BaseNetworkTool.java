package com.zalvetia.sdk.tool;

import android.content.Context;

/**
 * Subclasses receive whether the switch happened, the network and an error code.
 */
public abstract class BaseNetworkTool {
    public abstract void onResult(Context context, boolean isSwitched, int network, long errorCode);
}
