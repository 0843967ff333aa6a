/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: init result observer. */
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult result);
}
