package com.caldavel.gmsupersdk.listener;

/**
 * Result of a prop or daily reward claim: the server's answer on success, the reason otherwise.
 */
public interface GetPropListener {
    void getPropSuccess(String data);

    void getPropFail(String msg);
}
