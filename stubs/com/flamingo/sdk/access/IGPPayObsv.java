/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: payment result observer. */
package com.flamingo.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
