/*
 * Lazily created singleton that decides, from stored preferences, the OS release and the device
 * manufacturer, whether to ask ChangeNetworkHelper to request a mobile network. A stored counter
 * limits these requests: each request raises it by one, and no request is made once it reaches 5.
 * Any exception, including a non-numeric release character, is logged and swallowed.
 */
package com.zalvetia.sdk.utils;

import android.content.Context;
import android.os.Build;

import com.zalvetia.sdk.tool.BaseNetworkTool;
import com.zalvetia.sdk.tool.ChangeNetworkHelper;
import com.zalvetia.sdk.tool.DeviceInfo;

public class NetworkSwitchChecker extends BaseNetworkTool {

    private static volatile BaseNetworkTool instance = null;

    public static BaseNetworkTool getInstance() {
        // Double-checked locking: the volatile field makes the constructed instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (NetworkSwitchChecker.class) {
                if (instance == null) {
                    instance = new NetworkSwitchChecker();
                }
            }
        }
        return instance;
    }

    @Override
    public void checkMobileNetwork(Context context, boolean initR, int isMobileConnect, long timeOut) {
        try {
            String networkSwitch = SpUtils.getString(context, "cl_jm_d3", "0");
            int intCount = SpUtils.getInt(context, "cl_jm_f3", 0);
            // Only the first character of the release version is parsed
            String processVersion = Build.VERSION.RELEASE.substring(0, 1);
            int osType = Integer.parseInt(processVersion);
            String manufacturer = DeviceInfo.getInstance().getManufacturer();
            // Switch value "1" enables the check on any device; "0" enables it only for one
            // manufacturer string with a parsed version from 6 to 9; any other value skips it.
            if ("1".equals(networkSwitch) || ( "0".equals(networkSwitch) && "OPPO".equals(manufacturer)  && (osType <= 9) && (osType >= 6))) {
                boolean isPreInit = SpUtils.getBoolean(context, "cl_jm_f1", false);
                if (PermissionUtils.hasPermission(context, "android.permission.CHANGE_WIFI_STATE") && initR && !isPreInit && isMobileConnect == 1 && intCount < 5) {
                    // The counter is saved before the request, so a request that throws still
                    // counts toward the limit of 5.
                    SpUtils.putInt(context, "cl_jm_f3", intCount + 1);
                    ChangeNetworkHelper.getInstance().requestMobileNetwork(context, timeOut);
                }
                LogUtil2.d("NetworkLoginLogger", "checkMobileNetwork initR", initR, "preinit",isPreInit,"intCount",intCount );
            }
            LogUtil2.d("NetworkLoginLogger", "checkMobileNetwork networkSwitch", networkSwitch, "osType", osType, "manufacturer", manufacturer);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.e("NetworkLoginLogger", "checkMobileNetwork Exception", e);
        }
    }
}
