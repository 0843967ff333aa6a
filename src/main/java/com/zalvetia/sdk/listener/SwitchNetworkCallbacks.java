/*
 * Both callbacks take identical parameters, so the outcome is known only from which method is
 * called.
 */
package com.zalvetia.sdk.listener;

public interface SwitchNetworkCallbacks {
    void switchSuccessed(int status,int cmd,String logo,String desc,int errorCode,long startTime,long endTime,long duration);
    void switchFailed(int status,int cmd,String logo,String desc,int errorCode,long startTime,long endTime,long duration);
}
