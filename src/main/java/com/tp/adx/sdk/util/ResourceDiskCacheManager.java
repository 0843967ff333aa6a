package com.tp.adx.sdk.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Disk cache of downloaded ad resources (videos, images): one file per key in a folder per
 * resource type under the app's cache dir.
 */
public class ResourceDiskCacheManager {

    private static ResourceDiskCacheManager instance;
    private final File rootDir;

    private ResourceDiskCacheManager(Context context) {
        // Only the first context's cache dir is ever used, because the instance is kept.
        rootDir = new File(context.getCacheDir(), "tp_resource_cache");
    }

    public static synchronized ResourceDiskCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceDiskCacheManager(context);
        }
        return instance;
    }

    /** The cache file of a key, whether it exists or not. */
    public File getFile(int type, String key) {
        // Example: type 2 and key abc give tp_resource_cache/2/abc.
        return new File(new File(rootDir, String.valueOf(type)), key);
    }

    /**
     * Writes the stream to a temporary file and renames it onto the key's file, so a reader never
     * sees a half-written resource. False when anything fails.
     */
    public boolean saveNetworkInputStreamToFile(int type, String key, InputStream in) {
        File file = getFile(type, key);
        File tmp = new File(file.getPath() + ".tmp");
        try {
            // mkdirs returns false when the folder already exists, so its result is not checked.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                // The stream is read to its end but not closed here; its owner closes it.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return tmp.renameTo(file);
        } catch (Exception e) {
            Log.e("InnerSDK", "save resource fail: " + e);
            // Drops the partial temp file; the key's own file is left as it was.
            tmp.delete();
            return false;
        }
    }
}
