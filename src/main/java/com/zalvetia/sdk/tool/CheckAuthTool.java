/*
 * Wraps two device checks: whether auth is enabled, read through PreferenceCleaner, and the SIM
 * count from the DeviceInfo singleton.
 */
package com.zalvetia.sdk.tool;

import android.content.Context;

import com.zalvetia.sdk.utils.PreferenceCleaner;

public class CheckAuthTool {
    public boolean checkAuthEnable(Context context) {
        return PreferenceCleaner.isAuthEnable(context);
    }


    public int currentSimCounts(Context context) {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        return deviceInfo.getSimCount(context);
    }


}
