package com.tp.adx.sdk.util;

/**
 * File helpers of the resource cache.
 */
public class FileUtil {

    /** The cache key of a URL: the MD5 of the whole URL in hex, so it is a safe file name. */
    public static String hashKeyForDisk(String key) {
        // The name always has 32 hex characters, however long the URL is.
        return CMData.digestHex("MD5", key);
    }
}
