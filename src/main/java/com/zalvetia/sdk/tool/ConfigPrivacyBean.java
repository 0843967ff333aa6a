package com.zalvetia.sdk.tool;

/**
 * One agreement in the list form of the privacy text: name, url, link colour (0 means the
 * checked colour) and the separator after it. The title reported on a click starts as the name.
 */
public class ConfigPrivacyBean extends PrivacyItem {
    private int color;

    public ConfigPrivacyBean(String name, String url, int color, String midStr) {
        this.name = name;
        this.url = url;
        this.title = name;
        // 0 stands for the checked colour, so a fully transparent link colour cannot be chosen.
        this.color = color;
        this.midStr = midStr;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    public String getMidStr() {
        return midStr;
    }
}
