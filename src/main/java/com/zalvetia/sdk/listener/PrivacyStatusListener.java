package com.zalvetia.sdk.listener;

/**
 * Told first when an agreement link is clicked: its index, name and the transaction id.
 */
public interface PrivacyStatusListener {
    void getOnClickPrivacyStatus(int index, String name, String transactionId);
}
