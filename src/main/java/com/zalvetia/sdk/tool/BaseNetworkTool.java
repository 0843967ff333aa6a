package com.zalvetia.sdk.tool;

import android.content.Context;

/**
 * Subclasses check whether to ask for the mobile network, given init state, connection type and timeout.
 */
public abstract class BaseNetworkTool {
    public abstract void checkMobileNetwork(Context context, boolean initR, int isMobileConnect, long timeOut);
}
