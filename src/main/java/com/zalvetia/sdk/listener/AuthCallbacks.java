/*
 * Success and failure callbacks take the same parameters, except the second int: innerCode on
 * success, errorCode on failure.
 */
package com.zalvetia.sdk.listener;

public interface AuthCallbacks {
    void authSuccessed(int requestCode,int innerCode,String msg,String processId,int step,String scrip,long requestTime,long sendTime,long methodStartTime);

    void authFailed(int requestCode,int errorCode,String msg,String processId,int step,String scrip,long requestTime,long sendTime,long methodStartTime);
}
