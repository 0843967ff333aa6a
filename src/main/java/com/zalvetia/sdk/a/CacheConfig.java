/*
 * Cache lifetime is FLAG_ON × 3600 × 12 = 43200 seconds, computed once at class load.
 */
package com.zalvetia.sdk.a;

/**
 * 缓存配置
 */
public class CacheConfig {
    
    public static int FLAG_ON = 1;
    public static int FLAG_OFF = 0;
    /**
     * 缓存过期时间（秒）
     * 默认12小时
     */
    public static long CACHE_EXPIRE_SECONDS = FLAG_ON * 3600 * 12L;
}
