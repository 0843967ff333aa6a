/*
 * Decides which device data the ad SDK may read by overriding the superclass checks. The
 * constructor fixes one flag per data kind from a parameter map. Each isCanUse method and alist
 * then return true only when user consent, that kind's flag and the superclass answer are all
 * true. getDevOaid substitutes the supplied OAID under the same consent and flag conditions.
 */
package com.tradplus.ads.taptap;

import android.util.Log;

import com.tapsdk.tapad.CustomUser;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.tradplus.ads.base.util.PrivacyDataInfo;

import java.util.Map;

public class UserDataCustomController extends TapAdCustomController {
    /**
     * Each flag starts true and can only be cleared in the constructor; a true flag is what lets
     * the matching check pass.
     */
    private boolean forbidReadAppInstallList = true;
    private boolean forbidReadOaid = true;
    private boolean userAgree;
    private boolean forbidUselocation = true;
    private boolean forbidDeviceId = true;
    private boolean forbidWifiState = true;
    private boolean forbidStorage = true;
    private boolean forbidAndroidId = true;
    private String oaid;
    private static final String TAG = "PrivacyDataInfo";

    /**
     * Only the map's keys matter; values are ignored. The map is read only when it is non-null and
     * PrivacyDataInfo reports isPrivacyDeviceInfo; otherwise every flag stays true. Example: a map
     * holding just "imei" clears forbidDeviceId, so isCanUsePhoneState returns false while the
     * other checks still follow userAgree and the superclass.
     */
    public UserDataCustomController(boolean userAgree, String oaid, Map<String, Object> parms){
        this.userAgree = userAgree;
        this.oaid = oaid;
        if (parms != null && PrivacyDataInfo.getInstance().isPrivacyDeviceInfo()) {
            if (parms.containsKey("location")) {
                forbidUselocation = false;
            }
            if (parms.containsKey("imei")) {
                forbidDeviceId = false;
            }
            if (parms.containsKey("wifi_state")) {
                forbidWifiState = false;
            }
            if (parms.containsKey("storage")) {
                forbidStorage = false;
            }
            if (parms.containsKey("device_oaid")) {
                forbidReadOaid = false;
            }
            if (parms.containsKey("android_id")) {
                forbidAndroidId = false;
            }
            if (parms.containsKey("app_install_list")) {
                forbidReadAppInstallList = false;
            }
            Log.i(TAG, "TapTap UserDataCustomController APP_INSTALL_LIST: " + forbidReadAppInstallList + ",ANDROID_ID:" + forbidAndroidId + ",,OAID:" + forbidReadOaid + ",STORAGE:" + forbidStorage + ",WIFI_STATE:" + forbidWifiState + ",IMEI:" + forbidDeviceId + ",LOCATION:" + forbidUselocation);
        }
    }

    @Override
    public boolean isCanUseLocation() {
        // All three conditions must hold; with userAgree false this returns false without asking
        // the superclass, because && short-circuits.
        return userAgree&&forbidUselocation&&super.isCanUseLocation();
    }

    @Override
    public TapAdLocation getTapAdLocation() {
        return super.getTapAdLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return userAgree&&forbidDeviceId&&super.isCanUsePhoneState();
    }

    @Override
    public String getDevImei() {
        return super.getDevImei();
    }

    @Override
    public boolean isCanUseWifiState() {
        return userAgree&&forbidWifiState&&super.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return userAgree&&forbidStorage&&super.isCanUseWriteExternal();
    }

    @Override
    public String getDevOaid() {
        // With consent and the flag still set, returns the oaid given to the constructor, which
        // may be null; otherwise, for example after a "device_oaid" key, it returns the superclass
        // value.
        return userAgree&&forbidReadOaid ? oaid : super.getDevOaid();
    }

    @Override
    public boolean alist() {
        return userAgree&&forbidReadAppInstallList&&super.alist();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return userAgree&&forbidAndroidId&&super.isCanUseAndroidId();
    }

    @Override
    public CustomUser provideCustomUser() {
        return super.provideCustomUser();
    }
}
