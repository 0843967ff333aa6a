/*
 * Plain settings holder: each getter returns its public field as it is, with no default filling or
 * checks, so whatever the app writes to a field is exactly what readers get. The three clause
 * names, privacyTitleArray and morePrivacy start null, unlike the text pieces.
 * privacyActivityEnabled is the only flag that starts true; the other five booleans start false.
 */
package com.zalvetia.sdk.tool;

import java.util.List;

/**
 * The auth page's privacy text settings, set by the app through the public fields and read by
 * PrivacyTextHelper and PrivacyTextBuilder. The text pieces start empty (empty means default),
 * privacyWidth -1 means unset.
 */
public class LoginUIConfig {
    /**
     * Null until set, unlike the text pieces below, so a reader testing for an empty name must
     * also allow for null.
     */
    public String clauseName;
    public String clauseNameTwo;
    public String clauseNameThree;
    public String privacyTextHead = "";
    public String privacyTextMidOne = "";
    public String privacyTextMidTwo = "";
    public String privacyTextMidThree = "";
    public String privacyTextEnd = "";
    public String[] privacyTitleArray;
    public List<ConfigPrivacyBean> morePrivacy;
    /**
     * -1 lies outside any real width, so a reader can tell "unset" apart from a configured width
     * of 0 or more.
     */
    public int privacyWidth = -1;
    public boolean operatorPrivacyAtLast;
    public boolean privacySmhHidden;
    public boolean privacyNameUnderline;
    public boolean privacyOffsetGravityLeft;
    public boolean privacyGravityHorizontalCenter;
    /**
     * Starts true, so only an explicit false from the app turns it off.
     */
    public boolean privacyActivityEnabled = true;

    public String getClauseName() {
        return clauseName;
    }

    public String getClauseNameTwo() {
        return clauseNameTwo;
    }

    public String getClauseNameThree() {
        return clauseNameThree;
    }

    public String getPrivacyTextHead() {
        return privacyTextHead;
    }

    public String getPrivacyTextMidOne() {
        return privacyTextMidOne;
    }

    public String getPrivacyTextMidTwo() {
        return privacyTextMidTwo;
    }

    public String getPrivacyTextMidThree() {
        return privacyTextMidThree;
    }

    public String getPrivacyTextEnd() {
        return privacyTextEnd;
    }

    public String[] getPrivacyTitleArray() {
        return privacyTitleArray;
    }

    public List<ConfigPrivacyBean> getMorePrivacy() {
        return morePrivacy;
    }

    public int getPrivacyWidth() {
        return privacyWidth;
    }

    public boolean isOperatorPrivacyAtLast() {
        return operatorPrivacyAtLast;
    }

    public boolean isPrivacySmhHidden() {
        return privacySmhHidden;
    }

    public boolean isPrivacyNameUnderline() {
        return privacyNameUnderline;
    }

    public boolean isPrivacyOffsetGravityLeft() {
        return privacyOffsetGravityLeft;
    }

    public boolean isPrivacyGravityHorizontalCenter() {
        return privacyGravityHorizontalCenter;
    }

    public boolean isPrivacyActivityEnabled() {
        return privacyActivityEnabled;
    }
}
