/*
 * Builds request signatures: params sorted by key, then the key string appended, then hashed with
 * Md5Util.
 */
package com.zalvetia.sdk.utils;

import com.zalvetia.sdk.BuildConfig;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名：按键名排序拼成 k1=v1&k2=v2，末尾接签名密钥，取 MD5（大写十六进制）
 */
public class SignUtils {
    public static String signParams(Map<String, Object> params, String signKey) {
        StringBuilder builder = new StringBuilder();
        // Sorting by key makes the string independent of the map's order; for example, {b=2, a=1}
        // with key K becomes "a=1&b=2&K", so a '&' always precedes the key.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return Md5Util.getMd5(builder.append(signKey).toString());
    }

    /**
     * 签名密钥由应用的 appKey 与 SDK 密钥组成
     */
    public static String getSignKey(String appKey) {
        return appKey + BuildConfig.SDK_KEY;
    }
}
