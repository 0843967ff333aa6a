/*
 * Reads the package name out of an APK file on disk and checks whether the device's PackageManager
 * knows a package of that name. isApkInstalled builds on getApkPackageName and treats its
 * empty-string result on failure as not installed.
 */
package com.tp.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

public class ApkPackageUtils {

    public static boolean isApkInstalled(final Context mContext, final File targetFile) {
        if (mContext != null) {
            String packageName = getApkPackageName(mContext, targetFile);
            if (!TextUtils.isEmpty(packageName)) {
                if (!TextUtils.isEmpty(packageName)) {
                    try {
                        // Throws NameNotFoundException when no such package exists; the flag also
                        // matches packages removed while keeping their data.
                        mContext.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                        return true;
                    } catch (PackageManager.NameNotFoundException e) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public static String getApkPackageName(final Context mContext, final File targetFile) {
        if (mContext != null) {
            try {
                PackageManager pm = mContext.getPackageManager();
                PackageInfo packageInfo = pm.getPackageArchiveInfo(targetFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                return packageInfo.packageName;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return "";
    }
}
