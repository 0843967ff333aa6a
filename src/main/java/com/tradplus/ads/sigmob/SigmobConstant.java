/*
 * Shared string keys and one integer code for the Sigmob adapter. SigmobCustomController only
 * tests whether the keys LOCATION, IMEI, OAID, ANDROID_ID and APP_INSTALL_LIST are present in its
 * userParams map; the other keys here are not read by the shown code.
 */
package com.tradplus.ads.sigmob;

public class SigmobConstant {
    public final static String SIGMOB_TYPE = "sigmob_type";
    public final static String SIGMOB = "Sigmob";
    public final static String SIGMOB_IS_ADULT = "sigmob_is_adult";
    public final static int SIGMOB_NEW_INTERSTITIAL_TYPE = 3;
    public final static String SIGMOB_NATIVE_ClOSE_BTN= "sigmob_native_close_btn";

    public final static String NAME = "name";
    public final static String OPEN_PERSIONALIZEDAD = "open_personalized";
    public final static String PRIVACY_USERAGREE = "privacy_useragree";
    public final static String LOCATION = "location";
    public final static String MAC = "mac";
    public final static String IMEI = "imei";
    public final static String IMSI = "imsi";
    public final static String ICCID = "iccid";
    public final static String MEID = "meid";
    public final static String OAID = "oaid";
    /**
     * A separate key from OAID; the controller checks only OAID, so a DEVICE_OAID entry changes
     * none of its flags.
     */
    public final static String DEVICE_OAID = "device_oaid";
    public final static String ANDROID_ID = "android_id";
    public final static String APP_INSTALL_LIST = "app_install_list";// 应用安装列表
    public final static String STORAGE = "storage";// 读写存储卡设备权限
    public final static String WIFI_STATE = "wifi_state"; // 访问wifi状态

}
