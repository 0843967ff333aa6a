/*
 * Gives fixed names to the login tasks and loggers, and holds two switches that start false. The
 * switches are public static and not final, so any code can set them at runtime.
 */
package com.zalvetia.sdk.a;

/**
 * 登录任务与日志组件的名称
 */
public class LoginComponents { 
    public static final String EXCEPTION_TASK = "ExceptionLoginTask";
    public static final String ACTIVITY_LIFECYCLE_TASK = "ActivityLifecycleLoginTask";
    
    /**
     * 日志组件名称
     */
    public static final String PROCESS_LOGGER = "ProcessLoginLogger";
    public static final String NETWORK_LOGGER = "NetworkLoginLogger";
    
    public static final String CHECK_PERMISSION_TASK = "CheckPermissionLoginTask";
    
    public static final String CHECK_AUTH_ENABLE_TASK = "CheckAuthEnableLoginTask";
    
    public static final String PRE_FETCH_DNS_TASK = "PreFetchDnsLoginTask";
    
    public static final String LOG_INFO_TASK = "LogInfoLoginTask";
    
    
    public static final String UI_TASK = "UILoginTask";
    
    
    /**
     * 是否启用详细日志
     */
    public static boolean LOGGING_ENABLED  = false;
    /**
     * Starts false and, being non-final, stays false until some code assigns it.
     */
    public static boolean TASK_ENABLED  = false;
}
