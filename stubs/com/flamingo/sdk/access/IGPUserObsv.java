/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: login result observer. */
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
