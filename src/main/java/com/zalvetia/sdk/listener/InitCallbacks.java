/*
 * Success and failure callbacks with identical signatures: status, cmd, logo, desc, errorCode, and
 * start, end and duration times.
 */
package com.zalvetia.sdk.listener;

public interface InitCallbacks {
    void initSuccessed(int status, int cmd, String logo, String desc, int errorCode, long startTime, long endTime, long duration);

    void initFailed(int status, int cmd, String logo, String desc, int errorCode, long startTime, long endTime, long duration);
}
