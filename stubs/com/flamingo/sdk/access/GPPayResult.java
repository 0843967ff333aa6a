/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: payment result, 0 = paid. */
package com.flamingo.sdk.access;

public class GPPayResult {
    public int mErrCode;

    @Override
    public String toString() {
        return "GPPayResult{mErrCode=" + mErrCode + "}";
    }
}
