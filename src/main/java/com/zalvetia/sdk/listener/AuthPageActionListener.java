package com.zalvetia.sdk.listener;

/**
 * Told of actions on the auth page; an agreement click passes action 1, its index and
 * "name|transactionId".
 */
public interface AuthPageActionListener {
    void setAuthPageActionListener(int action, int index, String message);
}
