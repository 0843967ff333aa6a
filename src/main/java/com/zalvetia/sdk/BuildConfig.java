package com.zalvetia.sdk;

/**
 * 构建常量
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvetia.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2366;
  public static final String VERSION_NAME = "2.3.6.6";
  public static final String API_HOST = "yun.tim.qq.com";
  public static final String LOG_HOST = "yun.tim.qq.com";
  public static final String REPORT_HOST = "yun.tim.qq.com";
  public static final String CONFIG_HOST = "yun.tim.qq.com";
  public static final String SDK_KEY = "762d89f6fc78";
  public static final String API_BASE_URL = "https://yun.tim.qq.com/";
  public static final String PLACEHOLDER = "";
  public static final String HTTPS_SCHEME = "https://";
  public static final String BASE_URL = "https://yun.tim.qq.com/";
  public static final String ENCODED_KEY = "0MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJaqWkyQhbQ6EbYBFaxhfblDc3wmzSV27D/CncV6b1dG9DW/9rPqKLP9TvpcxA8OTgQR/WZ1YKwtcHJurR83spkCAwEAAQ==";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.zalvetia.sdk";
}
