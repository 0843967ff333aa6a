/*
 * Asks Context.checkPermission about this process's own pid and uid, and is true only on
 * PERMISSION_GRANTED.
 */
package com.zalvetia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionUtils {
    /**
     * 本进程是否已获得该权限
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
