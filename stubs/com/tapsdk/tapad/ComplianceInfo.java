/*
 * Stand-in for the TapTap ad SDK's compliance info (com.tapsdk.tapad): an ad service, so plain.
 * The advertised app's name, version, developer and links, as the ad server sent them.
 */
package com.tapsdk.tapad;

public class ComplianceInfo {

    private final String appName, appVersion, developerName, privacyUrl, functionDescUrl, permissionUrl;

    public ComplianceInfo(String appName, String appVersion, String developerName, String privacyUrl, String functionDescUrl, String permissionUrl) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.developerName = developerName;
        this.privacyUrl = privacyUrl;
        this.functionDescUrl = functionDescUrl;
        this.permissionUrl = permissionUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }
}
