/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: exit dialog result, 1 = exit, 6 = could not show, 7 = closed. */
package com.flamingo.sdk.access;

public class GPExitResult {
    public int mResultCode;
}
