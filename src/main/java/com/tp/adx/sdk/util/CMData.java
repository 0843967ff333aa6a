package com.tp.adx.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Digests of strings in lower-case hex.
 */
public class CMData {

    public static String getS256(String data) {
        return digestHex("SHA-256", data);
    }

    /**
     * Each byte becomes two hex digits, so SHA-256 gives 64 characters and MD5 gives 32.
     */
    static String digestHex(String algorithm, String data) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask gives 0 to 255, so each byte prints as exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every JVM and Android release has MD5 and SHA-256; fall back to a plain hash.
            return String.valueOf(data.hashCode());
        }
    }
}
