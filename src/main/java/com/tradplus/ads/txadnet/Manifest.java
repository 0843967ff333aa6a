/*
 * Holds two permission-name string constants in a nested permission class, for code that reads
 * them by field.
 */
package com.tradplus.ads.txadnet;

public final class Manifest {
    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "{package}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        public static final String TT_PANGOLIN = "{package}.openadsdk.permission.TT_PANGOLIN";
    }
}
