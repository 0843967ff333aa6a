/*
 * Gathers device and app facts: the package name, the digest of the signing certificate, the app
 * label, the number of ready SIMs and several Build fields. Every getter reads its value again on
 * each call; nothing is cached.
 */
package com.zalvetia.sdk.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zalvetia.sdk.utils.Md5Util;

/**
 * 设备与应用信息
 */
public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 应用第一个签名证书的 MD5（大写十六进制），取不到时为空串
     */
    public String getPackageSign(Context context) {
        try {
            // Only the first certificate's bytes are hashed; any failure, such as the package not
            // being found, gives an empty string.
            return Md5Util.getMd5(context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 就绪的 SIM 卡数
     */
    public int getSimCount(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 only the default SIM is checked, so the result is 0 or 1.
            return manager.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
        }
        int count = 0;
        // From API 26 each slot counts when its SIM is ready; for example, two slots with one
        // ready SIM give 1.
        for (int slot = 0; slot < manager.getPhoneCount(); slot++) {
            if (manager.getSimState(slot) == TelephonyManager.SIM_STATE_READY) {
                count++;
            }
        }
        return count;
    }

    /**
     * Each of these getters returns its Build value unchanged.
     */
    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDisplayVersion() {
        return Build.DISPLAY;
    }
}
