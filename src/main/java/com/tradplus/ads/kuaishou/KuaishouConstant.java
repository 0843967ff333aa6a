/*
 * Fixed string keys, plus the adapter name, gathered as public constants; the class has no state
 * or methods, so other code only reads these values.
 */
package com.tradplus.ads.kuaishou;

public class KuaishouConstant {

    //adapter name
    public static final String KUAISHOU = "KuaiShou";

    public static final String ECPM = "ecpm";

    public static final String PRIVACY_USERAGREE = "privacy_useragree";


    public static final String OPEN_PERSIONALIZEDAD = "open_personalized";


    /**
     * OAID and DEVICE_OAID are two distinct keys, so a value stored under one is not found under
     * the other.
     */
    public static final String OAID = "oaid";
    public static final String DEVICE_OAID = "device_oaid";

    /**
     * These values keep mixed case (taskType, taskStatus), so any string-keyed lookup must match
     * that exact case.
     */
    public static final String STEP_VERIFY_TASKTYPE = "step_verify_taskType";
    public static final String STEP_VERIFY_TASKSTATUS = "step_verify_taskStatus";

    /**
     * Device, storage, location and app-list keys, each a lowercase label.
     */
    public static final String IMEI = "imei";
    public static final String ANDROID_ID = "android_id";
    public static final String MAC = "mac";
    public static final String MEID = "meid";
    public static final String STORAGE = "storage";
    public static final String LOCATION = "location";
    public static final String IMSI = "imsi";
    public static final String APP_INSTALL_LIST = "app_install_list";

    public static final String WIFI_STATE = "wifi_state";
    public static final String NAME = "name";
    public static final String ICCID = "iccid";
    public static final String SHAKABLE = "shakable";

}
