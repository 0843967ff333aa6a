package com.zalvetia.sdk;

/**
 * 权限字符串
 */
public final class Manifest {
    
    /**
     * 权限字符串类
     */
    public static final class permission {
        /**
         * 穿山甲广告 SDK 权限
         * 格式：{package}.openadsdk.permission.TT_PANGOLIN
         */
        public static final String TT_PANGOLIN = "{package}.openadsdk.permission.TT_PANGOLIN";
        
        /**
         * 动态注册的广播接收器未导出权限
         * 格式：{package}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION
         */
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = 
                "{package}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
