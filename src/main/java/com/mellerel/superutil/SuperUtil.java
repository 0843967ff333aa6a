package com.mellerel.superutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;

import com.Stack;
import com.caldavel.utils.MD5Util;

public class SuperUtil {

    /** MD5 (lower-case hex) of the app's signing certificate, "" when it cannot be read. */
    public static String getMD5Signature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first certificate counts; an app with several signers gives the first one's
            // hash.
            return MD5Util.MD5Encode(signatures[0].toByteArray());
        } catch (Exception e) {
            return "";
        }
    }

    /** The telephony device id, "" when the device or the app's permissions do not give it. */
    public static String getDevicesId(Context context) {
        try {
            String id = Stack.getDeviceId((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
