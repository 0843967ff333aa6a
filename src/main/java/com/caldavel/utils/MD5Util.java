package com.caldavel.utils;

import com.mellerel.superutil.MD5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /** Lower-case hex MD5 of the string's UTF-8 bytes (the same helper as MD5's). */
    public static String MD5Encode(String origin) {
        return MD5.String2MD5Method1(origin);
    }

    /** Lower-case hex MD5 of raw bytes (a signing certificate). */
    public static String MD5Encode(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // & 0xff stops negative bytes from sign-extending, and %02x keeps leading zeros
                // (0x0a gives "0a"), so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
