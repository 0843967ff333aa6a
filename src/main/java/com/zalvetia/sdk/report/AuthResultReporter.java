/*
 * Turns an authorization outcome into a stored state and a report. Each callback measures two
 * elapsed times on the uptime clock, stores FAILED or SUCCESS in LoginState.AUTH_STATE, and hands
 * everything to the shared LoginReporter with the fixed type value 11. Only the failure path
 * rebuilds the message through ErrorMessages.build first.
 */
package com.zalvetia.sdk.report;

import android.os.SystemClock;

import com.zalvetia.sdk.a.LoginState;
import com.zalvetia.sdk.listener.AuthCallbacks;
import com.zalvetia.sdk.utils.ErrorMessages;

/**
 * 认证接口回调
 */
public class AuthResultReporter implements AuthCallbacks {

    @Override
    public void authFailed(int requestCode, int errorCode, String msg, String processId, int step, String scrip, long requestTime, long sendTime, long methodStartTime) {
        msg = ErrorMessages.build(errorCode, processId, msg);
        // Both durations use SystemClock.uptimeMillis, so methodStartTime and sendTime must come
        // from that clock; e.g. methodStartTime 1000 and now 1500 gives processTime 500.
        long processTime = SystemClock.uptimeMillis() - methodStartTime;
        long costTime = SystemClock.uptimeMillis() - sendTime;
        LoginState.AUTH_STATE.set(LoginState.FAILED);
        LoginReporter.getInstance().reportAuthResult(requestCode, errorCode, msg, processId, scrip, 11, LoginState.FAILED, requestTime, costTime, processTime);
    }

    @Override
    public void authSuccessed(int requestCode, int innerCode, String msg, String processId, int step, String scrip, long requestTime, long sendTime, long methodStartTime) {
        long processTime = SystemClock.uptimeMillis() - methodStartTime;
        long costTime = SystemClock.uptimeMillis() - sendTime;
        LoginState.AUTH_STATE.set(LoginState.SUCCESS);
        LoginReporter.getInstance().reportAuthResult(requestCode, innerCode, msg, processId, scrip, 11, LoginState.SUCCESS, requestTime, costTime, processTime);
    }
}
