/*
 * Walks DownloadPathUtils.getSaveDirectory through its choices in one test. First comes
 * tpx_download under the app's external files dir. When that cannot hold a folder, the internal
 * files dir is used. A per-package folder on shared storage is used once write permission is
 * granted, storage is mounted and enough space is free. File paths by key append the key's
 * CMData.getS256 value to the save directory.
 */
package com.tp.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.tp.adx.sdk.util.CMData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadPathUtilsTest {

    @Test
    public void theSaveDirectoryFallsFromAppExternalToSharedStorageToInternal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File appExternal = app.getExternalFilesDir(null);
        assertEquals(new File(appExternal, "tpx_download").getPath(), DownloadPathUtils.getSaveDirectory());
        assertEquals(DownloadPathUtils.getSaveDirectory() + File.separator + CMData.getS256("key"),
                DownloadPathUtils.getFilePathByKey("key"));

        // the app's external dir cannot take a folder: a plain file stands where it was
        deleteTree(appExternal);
        appExternal.createNewFile();
        File internal = new File(app.getFilesDir(), "tpx_download");
        assertEquals(internal.getAbsolutePath(), DownloadPathUtils.getSaveDirectory());

        // shared storage needs the permission and more than 100 MB free (4096-byte blocks)
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File shared = Environment.getExternalStorageDirectory();
        // registerStats takes total, free and available block counts. 20000 blocks of 4096 bytes
        // is 81,920,000 bytes, under the limit, so internal storage is still chosen; 30000 blocks
        // is 122,880,000 bytes and passes.
        ShadowStatFs.registerStats(shared, 50000, 20000, 20000);
        assertEquals(internal.getAbsolutePath(), DownloadPathUtils.getSaveDirectory());
        ShadowStatFs.registerStats(shared, 50000, 30000, 30000);
        assertEquals(new File(shared, "tpx_download/" + app.getPackageName()).getAbsolutePath(),
                DownloadPathUtils.getSaveDirectory());
    }

    /**
     * Deletes depth first, since File.delete removes only empty directories; listFiles is null for
     * a plain file or a missing path, which ends the recursion.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
