/*
 * Success passes child_logo; failure passes desc and errorDesc instead, and both pass start, end
 * and duration times.
 */
package com.zalvetia.sdk.listener;

public interface LoginAuthCallbacks {
    void getTokenSuccessed(int status,int cmd,String logo,String child_logo, long startTime, long endTime, long duration);
    void getTokenFailed(int status, int cmd, String logo, String desc, String errorDesc, long startTime, long endTime, long duration);
}
