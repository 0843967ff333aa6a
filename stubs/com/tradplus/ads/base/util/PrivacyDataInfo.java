/*
 * Stand-in for the ad mediation SDK's privacy settings (com.tradplus.ads.base.util): an ad
 * service, so plain. Only the members the own ad exchange (com.tp) calls.
 */
package com.tradplus.ads.base.util;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class PrivacyDataInfo {

    private static final PrivacyDataInfo INSTANCE = new PrivacyDataInfo();
    private final Map<String, Object> privacyDeviceParam = new HashMap<>();

    public static PrivacyDataInfo getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getPrivacyDeviceParam() {
        return privacyDeviceParam;
    }

    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }
}
