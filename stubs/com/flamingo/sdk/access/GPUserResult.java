/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: login result, 0 = logged in. */
package com.flamingo.sdk.access;

public class GPUserResult {
    public int mErrCode;
}
