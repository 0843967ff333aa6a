package com.mellerel.common.listen;

/**
 * Result of a channel payment. Both methods get the pay data (DoHandle.joPay) as a JSON string.
 */
public interface PayListen extends LinkNetworkDefeat {
    /**
     * Reached through DoHandle.send_pay_listen_success with the text the channel handler passes.
     */
    void pay_success(String s);
    void pay_defeat(String s);
}
