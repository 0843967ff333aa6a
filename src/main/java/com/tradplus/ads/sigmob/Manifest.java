/*
 * Holds the same two {package}-prefixed permission-name strings found in the other Manifest
 * classes of this package set.
 */
package com.tradplus.ads.sigmob;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "{package}.openadsdk.permission.TT_PANGOLIN";
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "{package}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
