/*
 * Builds a CustomController whose eight boolean flags all start true. A flag is set to false only
 * when its key is present in the given map and PrivacyDataInfo reports the device-info privacy
 * switch on. Each overridden getter returns one flag as it is, so the SDK reads the outcome of
 * this one constructor pass.
 */
package com.tradplus.ads.baidu;

import android.util.Log;

import com.tradplus.ads.base.util.PrivacyDataInfo;

import java.util.Map;

public class BaiduCustomController extends CustomController {

    private boolean forbidReadOaid = true;
    private boolean forbidReadAppInstallList = true;
    private boolean forbidUselocation = true;
    private boolean forbidIMEI = true;
    private boolean forbidStorage = true;
    private boolean forbidUpdateApp = true;
    private boolean forbidRunningApp = true;
    private boolean forbidDeviceInfo = true;
    private static final String TAG = "PrivacyDataInfo";


    /**
     * Only key presence is checked, never the value, so a key mapped to null or false still clears
     * its flag. E.g. a map holding only "oaid" leaves the other seven flags true.
     */
    public BaiduCustomController(Map<String, Object> customParams) {
        if (customParams == null) {
            return;
        }
        if (!PrivacyDataInfo.getInstance().isPrivacyDeviceInfo()) {
            return;
        }
        if (customParams.containsKey("oaid")) {
            this.forbidReadOaid = false;
        }
        if (customParams.containsKey("app_install_list")) {
            this.forbidReadAppInstallList = false;
        }
        if (customParams.containsKey("imei")) {
            this.forbidIMEI = false;
        }
        // The device_id key clears forbidDeviceInfo, not forbidIMEI. Only the imei key controls
        // what getPermissionReadDeviceID returns.
        if (customParams.containsKey("device_id")) {
            this.forbidDeviceInfo = false;
        }
        if (customParams.containsKey("storage")) {
            this.forbidStorage = false;
        }
        if (customParams.containsKey("update_app")) {
            this.forbidUpdateApp = false;
        }
        if (customParams.containsKey("running_app")) {
            this.forbidRunningApp = false;
        }
        if (customParams.containsKey("location")) {
            this.forbidUselocation = false;
        }
        // This log runs only when the map is non-null and the privacy switch is on.
        Log.i(TAG, "BaiduCustomController OAID : " + forbidReadOaid + ", APP_INSTALL_LIST :" + forbidReadAppInstallList +
                ", STORAGE : " + forbidStorage + ", UPDATE_APP :" + forbidUpdateApp +
                ", RUNNING_APP :" + forbidRunningApp + ", IMEI\u3000\uff1a" + forbidIMEI + ", DEVICED_ID\u3000\uff1a" + forbidDeviceInfo +
                ", LOCATION :" + forbidUselocation);
    }


    /**
     * Returns the flag cleared by the imei key.
     */
    @Override
    public boolean getPermissionReadDeviceID() {
        return forbidIMEI;
    }

    @Override
    public boolean getPermissionLocation() {
        return forbidUselocation;
    }

    @Override
    public boolean getPermissionStorage() {
        return forbidStorage;
    }

    @Override
    public boolean getPermissionAppList() {
        return forbidReadAppInstallList;
    }

    @Override
    public boolean getPermissionOAID() {
        return forbidReadOaid;
    }


    /**
     * Returns the flag cleared by the device_id key.
     */
    @Override
    public boolean getPermissionDeviceInfo() {
        return forbidDeviceInfo;
    }

    @Override
    public boolean getPermissionAppUpdate() {
        return forbidUpdateApp;
    }

    @Override
    public boolean getPermissionRunningApp() {
        return forbidRunningApp;
    }
}
