package com;

import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Thin wrappers around the privacy-sensitive platform calls, so that every read of a device
 * identifier goes through one place.
 */
public class Stack {

    /**
     * The platform checks a phone-state permission here and throws SecurityException when it is
     * missing.
     */
    public static String getDeviceId(TelephonyManager telephonyManager) {
        return telephonyManager.getDeviceId();
    }

    public static String secureGetString(ContentResolver resolver, String name) {
        // Gives null when the key has no value.
        return Settings.Secure.getString(resolver, name);
    }
}
