/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: the role reported to the platform. */
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
    public int mType;
    public String mGameLevel;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public float mBalance;
    public String mGameVipLevel;
    public String mPartyName;
    public String mExt;
}
