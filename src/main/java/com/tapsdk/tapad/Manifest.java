/*
 * Permission name constants whose values carry a literal {package} placeholder.
 */
package com.tapsdk.tapad;

public final class Manifest {
    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "{package}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        public static final String TT_PANGOLIN = "{package}.openadsdk.permission.TT_PANGOLIN";
    }
}
