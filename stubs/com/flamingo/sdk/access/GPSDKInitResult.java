/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: init result, 0 = ready. */
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    public int mInitErrCode;
}
