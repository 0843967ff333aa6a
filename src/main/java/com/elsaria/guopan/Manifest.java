/*
 * Holds two permission-name strings, both prefixed with this app's package, in a nested permission
 * class.
 */
package com.elsaria.guopan;

public final class Manifest {

    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.elsaria.guopan.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        public static final String TT_PANGOLIN = "com.elsaria.guopan.openadsdk.permission.TT_PANGOLIN";
    }
}
