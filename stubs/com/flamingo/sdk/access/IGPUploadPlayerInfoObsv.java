/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: role upload result observer. */
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(GPUploadPlayerInfoResult result);
}
