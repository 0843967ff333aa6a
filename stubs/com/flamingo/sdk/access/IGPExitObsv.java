/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: exit dialog result observer. */
package com.flamingo.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
