/*
 * A single callback that reports an int status together with a token string.
 */
package com.zalvetia.sdk.listener;

public interface LoginAuthListener {
    void getLoginTokenStatus(int status, String token);
}
