/*
 * Loads a native library once, when this class is first used.
 */
package com.zalvetia.sdk.utils;

public class NativeBridge {
    static {
        // A load failure is only logged, so a later call to n then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("ShanYCore");
        } catch (Throwable e) {
            LogUtil2.w("NetworkLoginLogger", "loadLibrary Exception", e);
        }
    }

    public static native boolean n(Object object);
}
