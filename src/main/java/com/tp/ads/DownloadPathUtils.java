/*
 * Picks a writable folder for downloads and maps a key to a file path inside it. getFilePathByKey
 * asks getSaveDirectory for the folder and uses the CMData.getS256 value of the key as the file
 * name. getSaveDirectory tries three places in order: the app's external files folder, then a
 * per-package folder on shared external storage when write permission is granted and enough space
 * is free, and last a folder in internal files storage. Each step reads the Context through
 * getContext, so no path is produced while GlobalInner has no context.
 */
package com.tp.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.util.CMData;
import com.tradplus.ads.base.util.PrivacyDataInfo;

import java.io.File;
import java.util.UUID;

public class DownloadPathUtils {
    public static final String dirName = "tpx" + "_download";

    /**
     * Returns null only when getSaveDirectory does, which happens when no Context is available.
     */
    public static String getFilePathByKey(String key) {
        String saveDirectory = getSaveDirectory();
        if (saveDirectory == null) {
            return null;
        }
        return StringHelper.newBuilder(saveDirectory) + File.separator + CMData.getS256(key);
    }

    public static String getSaveDirectory() {
        // Stays null until one of the three places yields a folder; each later place is tried only
        // while it is still null.
        File file = null;
        if (getContext() == null) {
            return null;
        }
        // The app's external files folder is tried only when getOSVersion reports 18 or higher.
        // Any throwable there is printed, and the next place is tried.
        if (PrivacyDataInfo.getInstance().getOSVersion() >= 18) {
            try {
                File externalFilesDir = getContext().getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    file = ensureDirectory(externalFilesDir);
                    if (file != null) {
                        // Only the parent folder is probed as writable; the dirName folder itself
                        // is named here but not created.
                        file = new File(file, dirName);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        if (file == null && hasExternalStoragePermission()) {
            // The probe calls mkdirs, which also creates this folder and its parents. A null
            // sharedDir leaves file null, so internal storage is used.
            File sharedDir = ensureDirectory(new File(Environment.getExternalStorageDirectory().getPath() + File.separator + dirName + File.separator + getContext().getPackageName()));
            // Stays 0 when storage is not mounted or StatFs fails, so the shared folder then fails
            // the size check.
            long freeBytes = 0;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                try {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                    // Free space is block size times available blocks, computed as a long. For
                    // example, 4096-byte blocks with 30000 available give 122880000 bytes, which
                    // is above the limit.
                    freeBytes = statFs.getBlockSize();
                    freeBytes *= (long) statFs.getAvailableBlocks();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error unused) {
                }
            }
            // external storage is only used with more than 100 MB free
            if (freeBytes > 104857600) {
                file = sharedDir;
            }
        }
        if (file == null) {
            // Internal storage is the last choice and always assigns file, so the return below
            // never sees null.
            StringBuilder sb = new StringBuilder();
            sb.append(getContext().getFilesDir().getAbsoluteFile());
            sb.append(File.separator);
            sb.append(dirName);
            Log.i("servicedownload", "getSaveDirectory: " + sb.toString());
            file = new File(sb.toString());
        }
        return file.getAbsolutePath();
    }

    public static Context getContext() {
        try {
            // Any exception from GlobalInner is printed and becomes null, which every caller here
            // treats as having no Context.
            return GlobalInner.getInstance().getContext();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // returns the directory if a sub directory can be created in it, else null
    public static File ensureDirectory(File file) {
        // A leftover probe is deleted first because mkdirs returns false for a folder that already
        // exists.
        File probe = new File(file, "" + UUID.randomUUID());
        if (probe.exists()) {
            probe.delete();
        }
        if (!probe.mkdirs()) {
            return null;
        }
        probe.delete();
        return file.getAbsoluteFile();
    }

    public static boolean hasExternalStoragePermission() {
        Context context;
        boolean granted = false;
        if ((context = getContext()) == null) {
            return false;
        }
        try {
            // Checks the grant for the app's own package; an exception counts as not granted.
            if (context.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return granted;
    }
}
