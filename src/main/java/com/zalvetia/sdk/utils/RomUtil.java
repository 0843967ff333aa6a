/*
 * Works out which vendor Android build the device runs, and its version, by reading system
 * properties through the getprop command. The result of the first detection is cached in two
 * static fields, so getRomName and getRomVersion both call isRom("") just to fill those fields.
 */
package com.zalvetia.sdk.utils;

import android.text.TextUtils;

import com.zalvetia.sdk.tool.DeviceInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RomUtil {
    private static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_OPPO_VERSION = "ro.build.version.opporom";
    private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    private static final String PROP_VIVO_VERSION = "ro.vivo.os.version";
    public static final String MIUI = "MIUI";
    public static final String EMUI = "EMUI";
    public static final String OPPO = "OPPO";
    public static final String VIVO = "VIVO";
    public static final String SMARTISAN = "SMARTISAN";
    public static final String FLYME = "FLYME";

    private static String romVersion;
    private static String romName;

    public static String getRomName() {
        if (romName == null) {
            isRom("");
        }

        return romName;
    }

    /**
     * Properties are checked in a fixed order and the first non-empty one wins; for example, if
     * the MIUI property is empty but the EMUI one holds a value, romName becomes EMUI and
     * romVersion keeps that value.
     */
    public static boolean isRom(String romName) {
        // Once detection has run, later calls only compare names and never start another process.
        if (RomUtil.romName != null) {
            return RomUtil.romName.equals(romName);
        }

        // android build版本
        if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_MIUI_VERSION))) {
            RomUtil.romName = MIUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_EMUI_VERSION))) {
            RomUtil.romName = EMUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_OPPO_VERSION))) {
            RomUtil.romName = OPPO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_VIVO_VERSION))) {
            RomUtil.romName = VIVO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_SMARTISAN_VERSION))) {
            RomUtil.romName = SMARTISAN;
        } else {
            // With no vendor property set, the display version is checked for FLYME in upper case,
            // so "Flyme 8" matches; otherwise the device brand is used as the name.
            romVersion = DeviceInfo.getInstance().getDisplayVersion();
            if (romVersion.toUpperCase().contains(FLYME)) {
                RomUtil.romName = FLYME;
            } else {
                RomUtil.romName = DeviceInfo.getInstance().getDeviceBrand();
            }
        }

        // The detection call isRom("") returns false unless the detected name is itself empty.
        return RomUtil.romName.equals(romName);
    }

    public static String getRomVersion() {
        if (romVersion == null) {
            isRom("");
        }

        // If detection left the version empty, the display version is used instead and then stays
        // cached.
        if (ErrorMessages.isEmpty(romVersion)) {
            romVersion = DeviceInfo.getInstance().getDisplayVersion();
        }
        return romVersion;
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            // Starts a child process and reads only the first line of its output; any failure
            // returns null, and the finally block closes the readers either way.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            inputStream = p.getInputStream();
            inputStreamReader = new InputStreamReader(inputStream);
            input = new BufferedReader(inputStreamReader, 1024);
            line = input.readLine();
            p.destroy();
        } catch (Throwable ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return line;

    }

}
