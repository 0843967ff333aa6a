/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: role upload result, 0 = stored. */
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
    public int mResultCode;
}
