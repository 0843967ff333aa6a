/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: hands the platform API to the game. */
package com.flamingo.sdk.access;

public interface Callback {
    void onCallBack(IGPApi api);
}
