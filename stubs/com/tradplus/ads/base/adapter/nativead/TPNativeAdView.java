/*
 * Stand-in for the ad mediation SDK's native ad fields (com.tradplus.ads.base.adapter.nativead):
 * an ad service, so plain. The fields a native adapter fills and the mediation renders.
 */
package com.tradplus.ads.base.adapter.nativead;

import java.util.ArrayList;

public class TPNativeAdView {

    private String title, subTitle, iconImageUrl, mainImageUrl, callToAction;
    private String appName, versionName, authorName, privacyAgreement, permissionsUrl;
    private ArrayList<?> picObject;
    private double starRating;
    private AppNativeInfo appNativeInfo;

    public static class AppNativeInfo {
        private String appName, authorName, appVersion, appPermissionUrl, appPrivacyUrl, appDetailUrl;

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAppVrsion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPermissionUrl(String appPermissionUrl) {
            this.appPermissionUrl = appPermissionUrl;
        }

        public void setAppPrivacyUrl(String appPrivacyUrl) {
            this.appPrivacyUrl = appPrivacyUrl;
        }

        public void setAppDetailUrl(String appDetailUrl) {
            this.appDetailUrl = appDetailUrl;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public ArrayList<?> getPicObject() {
        return picObject;
    }

    public void setPicObject(ArrayList<?> picObject) {
        this.picObject = picObject;
    }

    public double getStarRating() {
        return starRating;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setAppNativeInfo(AppNativeInfo appNativeInfo) {
        this.appNativeInfo = appNativeInfo;
    }
}
