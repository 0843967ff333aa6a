package com.zalvetia.sdk.listener;

/**
 * Only the failure callback receives errorDesc; success carries errorCode alone.
 */
public interface GetPhoneInfoCallbacks {
    void getPhoneInfoSuccessed(int status, int cmd, String logo, String desc, int errorCode, long startTime, long endTime, long duration);

    void getPhoneInfoFailed(int status, int cmd, String logo, String desc, int errorCode, String errorDesc, long startTime, long endTime, long duration);
}
