/*
 * Both callbacks carry the request code, process id, step and three times; the second int is
 * innerCode on success and errorCode on failure.
 */
package com.zalvetia.sdk.listener;

/**
 * Only the failure callback receives the scrip.
 */
public interface GetPhoneInfoCallbacks {
    void getPhoneInfoSuccessed(int requestCode, int innerCode, String msg, String processId, int step, long requestTime, long sendTime, long methodStartTime);

    void getPhoneInfoFailed(int requestCode, int errorCode, String msg, String processId, int step, String scrip, long requestTime, long sendTime, long methodStartTime);
}
