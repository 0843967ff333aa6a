/*
 * Stand-in for the ad mediation SDK's privacy settings (com.tradplus.ads.base.util): an ad
 * service, so plain. The app switches device-info privacy on and names the device data it keeps
 * to itself; the adapters and the own ad exchange read them.
 */
package com.tradplus.ads.base.util;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class PrivacyDataInfo {

    private static final PrivacyDataInfo INSTANCE = new PrivacyDataInfo();
    private boolean privacyDeviceInfo;
    private final Map<String, Object> privacyDeviceParam = new HashMap<>();

    public static PrivacyDataInfo getInstance() {
        return INSTANCE;
    }

    public boolean isPrivacyDeviceInfo() {
        return privacyDeviceInfo;
    }

    public void setPrivacyDeviceInfo(boolean privacyDeviceInfo) {
        this.privacyDeviceInfo = privacyDeviceInfo;
    }

    public Map<String, Object> getPrivacyDeviceParam() {
        return privacyDeviceParam;
    }

    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }
}
