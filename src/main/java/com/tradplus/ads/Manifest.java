/*
 * Declares permission name strings as constants in a nested permission class; each string starts
 * with the literal text {package}.
 */
package com.tradplus.ads;

public final class Manifest {
    public static final class permission {
        /*--------------------APP Level Permission---------------*/
        //执行穿山甲应用权限
        public static final String TT_PANGOLIN = "{package}.openadsdk.permission.TT_PANGOLIN";
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "{package}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
