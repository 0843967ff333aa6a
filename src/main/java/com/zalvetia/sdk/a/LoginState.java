/*
 * Holds login state as process-wide statics: status values for each step, a flag marking the
 * cached scrip as used, the app's request settings, the agreement name and URL, and the click
 * listeners. The step states and the flag are atomic, so threads can update them without locks.
 * The other fields are plain statics with no synchronisation. Nothing here resets any value.
 */
package com.zalvetia.sdk.a;

import com.zalvetia.sdk.listener.AuthPageActionListener;
import com.zalvetia.sdk.listener.PricacyOnClickListener;
import com.zalvetia.sdk.listener.PrivacyStatusListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 登录流程的运行时状态，以及应用设置的请求参数、运营商协议和协议点击监听
 */
public class LoginState {
    /**
     * 各步骤状态：0 未完成，SUCCESS 成功，FAILED 失败
     */
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;

    /**
     * Each step state starts at 0, not finished, and is later set to SUCCESS or FAILED.
     */
    public static final AtomicInteger AUTH_STATE = new AtomicInteger();
    public static final AtomicInteger PHONE_INFO_STATE = new AtomicInteger();
    public static final AtomicInteger CASE3_STATE = new AtomicInteger();
    public static final AtomicInteger CASE4_STATE = new AtomicInteger();

    /**
     * 取号第 3 步失败后置为 true，表示缓存的 scrip 已用过
     */
    public static final AtomicBoolean scripCacheUsed = new AtomicBoolean();

    public static final String DEFAULT_SCRIP = "";

    /**
     * 日志上报地址 sdkappid 的值
     */
    public static String appId = "";

    public static String clientType = "android";

    /**
     * 0 时请求参数带签名 i7
     */
    public static int signMode = 0;

    /**
     * 运营商协议的名称与地址
     */
    public static String operatorPrivacyName = "中国移动认证服务条款";
    public static String operatorPrivacyUrl = "https://wap.cmpassport.com/resources/html/contract.html";

    /**
     * 协议点击时依次通知的监听，由应用设置
     */
    public static PrivacyStatusListener privacyStatusListener;
    public static AuthPageActionListener authPageActionListener;
    public static PricacyOnClickListener privacyClickListener;
}
