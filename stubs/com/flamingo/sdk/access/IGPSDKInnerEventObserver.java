/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: logout and account switch started on the platform. */
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
    void onSdkLogout();

    void onSdkSwitchAccount();
}
