/*
 * Stand-in for the TapTap ad SDK's privacy controller (com.tapsdk.tapad): an ad service, so
 * plain. The SDK asks it before reading device data; by default everything may be read and no
 * value is supplied by the app.
 */
package com.tapsdk.tapad;

public abstract class TapAdCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public TapAdLocation getTapAdLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean alist() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public CustomUser provideCustomUser() {
        return null;
    }
}
