/*
 * Handles the result of a phone-number fetch. Each callback cancels the pending timeout task,
 * records the outcome in LoginState and preference flags, rebuilds the message with
 * ErrorMessages.build, and computes two durations from the uptime clock. It then routes a report
 * by step. Steps 3 and 4 take dedicated paths, and any other step goes through reportStep. Any
 * exception inside either callback is caught and logged, so it never reaches the caller.
 */
package com.zalvetia.sdk.report;

import android.content.Context;
import android.os.SystemClock;

import com.zalvetia.sdk.a.ApiConstants;
import com.zalvetia.sdk.a.LoginState;
import com.zalvetia.sdk.listener.GetPhoneInfoCallbacks;
import com.zalvetia.sdk.tool.CacheCleaner;
import com.zalvetia.sdk.tool.ScripUploader;
import com.zalvetia.sdk.tool.TimeoutRecorder;
import com.zalvetia.sdk.utils.ErrorMessages;
import com.zalvetia.sdk.utils.LogUtil2;
import com.zalvetia.sdk.utils.PreferenceCleaner;
import com.zalvetia.sdk.utils.SpUtils;
import com.zalvetia.sdk.utils.PhoneInfoTimeoutScheduler;

/**
 * 取号的回调处理器
 */
public class PhoneInfoCallbackHandler implements GetPhoneInfoCallbacks {

    /**
     * Used for the preference writes and, on success, for building the message.
     */
    private Context context;

    public PhoneInfoCallbackHandler(Context context) {
        this.context = context;
    }

    @Override
    public void getPhoneInfoFailed(int requestCode, int errorCode, String msg, String processId, int step, String scrip, long requestTime, long sendTime, long methodStartTime) {
        try {
            // Only the failure path flushes the reporter, and it does so before cancelling the
            // timeout and reporting this result.
            LoginReporter.getInstance().flush();
            PhoneInfoTimeoutScheduler.cancel();

            LogUtil2.i("ProcessLoginLogger", "getPhoneInfoFailed innerCode", errorCode, "processName", step, ApiConstants.INNER_DESC_KEY, processId);
            // "cl_jm_f4" is false after a failure and true after a success; "cl_jm_f1" is only
            // ever set true here.
            SpUtils.put(context, "cl_jm_f4", false);
            LoginState.PHONE_INFO_STATE.set(LoginState.FAILED);
            // The failure variant of build takes scrip, while the success variant takes the
            // context.
            msg = ErrorMessages.build(errorCode, processId, msg, scrip);
            // costTime runs from methodStartTime and timeoutCost from sendTime. With sendTime
            // 2000, methodStartTime 1800 and now 2300, timeoutCost is 300 and costTime is 500.
            // Reporters receive timeoutCost before costTime.
            long costTime = SystemClock.uptimeMillis() - methodStartTime;
            long timeoutCost = SystemClock.uptimeMillis() - sendTime;
            switch (step) {
                // Step 3 also marks the scrip cache as used and reports with type 1 rather than 2.
                case 3: {
                    LoginState.CASE3_STATE.set(LoginState.FAILED);
                    LoginState.scripCacheUsed.set(true);
                    LoginReporter.getInstance().reportCase3(requestCode, errorCode, msg, processId, scrip, 1, LoginState.FAILED, requestTime, timeoutCost, costTime);
                    break;
                }
                // Step 4 fails through reportRetry and does not touch scripCacheUsed.
                case 4: {
                    LoginState.CASE4_STATE.set(LoginState.FAILED);
                    LoginReporter.getInstance().reportRetry(requestCode, errorCode, msg, processId, scrip, 2, LoginState.FAILED, requestTime, timeoutCost, costTime);
                    break;
                }
                default: {
                    // Unlisted steps pass the step number itself along with the constant type 2.
                    LoginReporter.getInstance().reportStep(requestCode, errorCode, msg, processId, scrip, step, 2, LoginState.FAILED, requestTime, timeoutCost, costTime);
                    break;
                }
            }
        } catch (Exception e) {
            // State and flags already set before the exception stay set; the report for this
            // attempt may be lost.
            e.printStackTrace();
            LogUtil2.e("ExceptionLoginTask", "getPhoneInfoFailed Exception", e);
        }
    }

    @Override
    public void getPhoneInfoSuccessed(int requestCode, int innerCode, String msg, String processId, int step, long requestTime, long sendTime, long methodStartTime) {
        try {
            PhoneInfoTimeoutScheduler.cancel();
            LogUtil2.i("ProcessLoginLogger", "getPhoneInfoSuccessed innerCode", innerCode, "processName", step, ApiConstants.MSG_KEY, msg);
            LoginState.PHONE_INFO_STATE.set(LoginState.SUCCESS);
            SpUtils.put(context, "cl_jm_f4", true);
            SpUtils.put(context, "cl_jm_f1", true);
            // A success wipes the "scripCache_sub" preferences, whatever the step.
            PreferenceCleaner.clear(context, "scripCache_sub");
            msg = ErrorMessages.build(innerCode, processId, msg, context);
            long costTime = SystemClock.uptimeMillis() - methodStartTime;
            long timeoutCost = SystemClock.uptimeMillis() - sendTime;
            switch (step) {
                case 3: {
                    // Steps 3 and 4 upload with the same arguments, including DEFAULT_SCRIP rather
                    // than a received scrip; they differ only in the follow-up call.
                    ScripUploader.getInstance().upload(requestCode, innerCode, msg, processId,
                            LoginState.DEFAULT_SCRIP, step, 2, LoginState.SUCCESS,
                            requestTime, timeoutCost, costTime, false, 1);
                    // Only step 3 passes the three raw timestamps to TimeoutRecorder.
                    TimeoutRecorder.getInstance().record(requestTime, sendTime, methodStartTime);
                    break;
                }
                case 4: {
                    ScripUploader.getInstance().upload(requestCode, innerCode, msg, processId,
                            LoginState.DEFAULT_SCRIP, step, 2, LoginState.SUCCESS,
                            requestTime, timeoutCost, costTime, false, 1);
                    // Only step 4 hands the timestamps to the cache cleaner together with the
                    // default scrip.
                    CacheCleaner.getInstance().clear(LoginState.DEFAULT_SCRIP, requestTime, sendTime, methodStartTime);
                    break;
                }
                default: {
                    // Other steps go through reportStep with LoginState.SUCCESS as their
                    // state.
                    LoginReporter.getInstance().reportStep(requestCode, innerCode, msg, processId, LoginState.DEFAULT_SCRIP, step, 2, LoginState.SUCCESS, requestTime, timeoutCost, costTime);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.e("ExceptionLoginTask", "getPhoneInfoSuccessed Exception", e);
        }
    }
}
