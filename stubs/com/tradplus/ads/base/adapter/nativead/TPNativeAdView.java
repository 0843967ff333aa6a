/*
 * Stand-in for the ad mediation SDK's native ad fields (com.tradplus.ads.base.adapter.nativead):
 * an ad service, so plain. The fields a native adapter fills and the mediation renders; it keeps
 * the two image URLs that the adapter reads back.
 */
package com.tradplus.ads.base.adapter.nativead;

import java.util.ArrayList;

public class TPNativeAdView {

    /**
     * Only these two are kept; other setters drop their value, which the real class keeps for
     * rendering.
     */
    private String iconImageUrl, mainImageUrl;

    public static class AppNativeInfo {

        public void setAppName(String appName) {
        }

        public void setAuthorName(String authorName) {
        }

        public void setAppVrsion(String appVersion) {
        }

        public void setAppPermissionUrl(String appPermissionUrl) {
        }

        public void setAppPrivacyUrl(String appPrivacyUrl) {
        }

        public void setAppDetailUrl(String appDetailUrl) {
        }
    }

    public void setTitle(String title) {
    }

    public void setSubTitle(String subTitle) {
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

    public void setCallToAction(String callToAction) {
    }

    public void setPicObject(ArrayList<?> picObject) {
    }

    public void setStarRating(double starRating) {
    }

    public void setAppName(String appName) {
    }

    public void setVersionName(String versionName) {
    }

    public void setAuthorName(String authorName) {
    }

    public void setPrivacyAgreement(String privacyAgreement) {
    }

    public void setPermissionsUrl(String permissionsUrl) {
    }

    public void setAppNativeInfo(AppNativeInfo appNativeInfo) {
    }
}
