package com.zalvetia.sdk.listener;

/**
 * Success and failure share one signature, so callers can route both identically.
 */
public interface AuthCallbacks {
    void authSuccessed(int status,int cmd,String logo,String desc,int errorCode,String errorDesc,long startTime,long endTime,long duration);

    void authFailed(int status,int cmd,String logo,String desc,int errorCode,String errorDesc,long startTime,long endTime,long duration);
}
