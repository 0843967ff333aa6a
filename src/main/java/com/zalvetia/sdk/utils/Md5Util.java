/*
 * Computes an uppercase hexadecimal MD5 digest of a string or byte array, returning null for null,
 * empty or failing input. The string overload encodes to UTF-8 and delegates to the byte overload,
 * which hashes the bytes and passes the 16-byte digest to the private hex encoder.
 */
package com.zalvetia.sdk.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

public class Md5Util {
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                    'C', 'D', 'E', 'F'};

    public static String getMd5(String value) {
        // Both null and "" return null, so an empty string never yields the digest of zero bytes.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        byte[] data;
        try {
            data = value.getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }

        return getMd5(data);
    }

    public static String getMd5(byte[] data) {
        if (data == null) {
            return null;
        }

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(data);
        } catch (Exception e) {
            return null;
        }

        byte[] hash = messageDigest.digest();
        return toHexString(hash);
    }

    private static String toHexString(byte[] b) {
        if (b == null) {
            return null;
        }

        int n = b.length;
        char[] result = new char[n * 2];
        int return_string_index = 0;

        for (byte byteValue : b) {
            // A negative byte is sign-extended before >>>, so the & 0xf mask keeps the index
            // within 0..15; e.g. byte 0xAB (-85) gives 'A' then 'B'.
            result[return_string_index++] = HEX_DIGITS[byteValue >>> 4 & 0xf];
            result[return_string_index++] = HEX_DIGITS[byteValue & 0xf];
        }

        return new String(result);
    }
}
