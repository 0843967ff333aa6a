/*
 * The UUID's 36-character form, minus its four hyphens, leaves 32 hex characters.
 */
package com.zalvetia.sdk.utils;

import java.util.UUID;

/**
 * 请求用的随机串：32 位十六进制，每次不同
 */
public class RandomUtils {
    public static String generateRandom() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
