package com.mellerel.superutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest. The last one made by init is kept for code
 * that has no context, such as NewApi.
 */
public class ManifestManage {
    /**
     * Replaced by every init. get() returns null before the first init.
     */
    private static ManifestManage manifestManage;
    private Bundle metaData;

    private ManifestManage(Context context) {
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure metaData stays null, and meta_data then returns null for every key.
            LogUtil.w(Constant.tagWarn, "meta-data: " + e);
        }
    }

    public static ManifestManage init(Context context) {
        manifestManage = new ManifestManage(context);
        return manifestManage;
    }

    public static ManifestManage get() {
        return manifestManage;
    }

    /** The value as text (numbers included), or null when the key is missing. */
    public String meta_data(String name) {
        Object value = metaData == null ? null : metaData.get(name);
        // toString keeps number values, so an integer meta-data value of 12 comes back as "12".
        return value == null ? null : value.toString();
    }
}
