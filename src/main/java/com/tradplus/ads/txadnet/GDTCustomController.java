/*
 * Turns a parameter map into fixed yes/no answers about which device data and privacy agreement
 * may be used. The constructor sets the flags once, and each getter returns one flag unchanged,
 * with no other shared state or required call order.
 */
package com.tradplus.ads.txadnet;

import android.util.Log;

import com.tradplus.ads.base.util.PrivacyDataInfo;

import java.util.Map;

public class GDTCustomController {
    /**
     * Every flag defaults to true, so a getter reports true unless the constructor cleared its
     * flag.
     */
    private boolean forbidReadAppInstallList = true;
    private boolean forbidReadMac = true;
    private boolean forbidAndroidId = true;
    private boolean forbidUseIMEI = true;
    private boolean privacyUseragree = true;
    private static final String TAG = "PrivacyDataInfo";

    /**
     * Only key presence counts. Nothing changes when parms is null or PrivacyDataInfo denies
     * isPrivacyDeviceInfo. For example, a map with "mac" and "imei" makes isCanUseMacAddress and
     * isCanUseDeviceId return false.
     */
    public GDTCustomController(Map<String, Object> parms) {
        if (parms != null && PrivacyDataInfo.getInstance().isPrivacyDeviceInfo()) {
            if (parms.containsKey("privacy_useragree")) {
                privacyUseragree = false;
            }
            if (parms.containsKey("app_install_list")) {
                forbidReadAppInstallList = false;
            }
            if (parms.containsKey("mac")) {
                forbidReadMac = false;
            }
            if (parms.containsKey("imei")) {
                forbidUseIMEI = false;
            }
            if (parms.containsKey("android_id")) {
                forbidAndroidId = false;
            }
            Log.d(TAG, "GDT GDTCustomController APP_INSTALL_LIST: " + forbidReadAppInstallList + ", MAC:" + forbidReadMac + ", ANDROID_ID:" + forbidAndroidId + ", IMEI:" + forbidUseIMEI + ", PRIVACY_USERAGREE :" + privacyUseragree);
        }
    }

    public boolean getAgreePrivacyStrategy() {
        return privacyUseragree;
    }

    public boolean isCanUseMacAddress() {
        return forbidReadMac;
    }

    public boolean isCanUseAndroidId() {
        return forbidAndroidId;
    }

    public boolean isCanUseDeviceId() {
        return forbidUseIMEI;
    }

    public boolean isCanReadAppList() {
        return forbidReadAppInstallList;
    }


}
