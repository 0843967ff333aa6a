/*
 * Holds the string keys, paths and URLs used to build request parameters and read response fields,
 * plus a success code of 0; it has no methods and only supplies values. Most members are
 * compile-time constants, but INIT_URL, ACCOUNT_INIT_URL, the response-field names, the prefixes
 * and the short parameter names are public static and not final, so any code can reassign them and
 * every later reader sees the new value. Each URL is a base ending in "/" joined to a relative
 * path, and the sdkappid forms end in "=" so a value placed right after them becomes that
 * parameter.
 */
package com.zalvetia.sdk.a;

/**
 * API常量定义
 */
public class ApiConstants {
    
    // 参数键名常量
    public static final String APP_ID = "appId";
    public static final String CLIENT = "client";
    public static final String VERSION = "version";
    public static final String DEVICE = "device";
    public static final String PACKAGE_NAME = "packageName";
    public static final String PACKAGE_SIGN = "packageSign";
    public static final String RANDOMS = "randoms";
    /**
     * The i-series keys skip "i4", and the a-series holds only a5, a7, a8, ab and ac.
     */
    public static final String PARAM_I1= "i1";
    public static final String PARAM_I2= "i2";
    public static final String PARAM_I3= "i3";
    public static final String PARAM_I5= "i5";
    public static final String PARAM_I6= "i6";
    public static final String PARAM_I7= "i7";
    public static final String PARAM_I8= "i8";
    public static final String PARAM_I9= "i9";
    public static final String PARAM_A7= "a7";
    public static final String PARAM_A8= "a8";
    public static final String PARAM_AB= "ab";
    public static final String PARAM_AC= "ac";
    public static final String PARAM_A5= "a5";
    public static final String PARAM_R1= "r1";

    
 
    /**
     * The path has no leading "/" and ends with "sdkappid=", so it only forms a valid URL after a
     * base that ends in "/", as in INIT_URL below.
     */
    public static final String INIT_PATH = "v5/rapidauth/init?sdkappid=";
    
    public static final String PARAM_RY= "ry";
    public static final String PARAM_RZ= "rz";
    public static final String PARAM_SC= "sc";
    public static final String PARAM_S1= "s1";
    public static final String PARAM_S2= "s2";

    
    // 参数键名常量
    public static final String PARAM_R3 = "r3";
    public static final String PARAM_R4 = "r4";
    public static final String PARAM_R5 = "r5";
    public static final String PARAM_R6 = "r6";
    public static final String PARAM_R7 = "r7";
    public static final String PARAM_R8 = "r8";
    public static final String PARAM_R9 = "r9";
    public static final String PARAM_RA = "ra";
    public static final String PARAM_RB = "rb";
    public static final String PARAM_RH = "rh";
    public static final String PARAM_RI = "ri";
    public static final String PARAM_RJ = "rj";
    public static final String PARAM_RS = "rs";
    public static final String PARAM_RT = "rt";
    public static final String PARAM_RU = "ru";
    public static final String PARAM_RW = "rw";
    public static final String PARAM_RX = "rx";
    public static final String PARAM_RC = "rc";
    public static final String PARAM_RQ = "rq";
    public static final String PARAM_RN = "rn";
    public static final String PARAM_RP = "rp";
    public static final String PARAM_RO = "ro";
    public static final String PARAM_RK = "rk";
    public static final String PARAM_RD = "rd";
    public static final String PARAM_RM = "rm";


    
    // 返回码常量
    public static final int CODE_SUCCESS = 0;

    
    
    
    /**
     * The base URL ends with "/" and INIT_PATH follows it directly; it is non-final and computed
     * once at class load.
     */
    public static String INIT_URL = "https://yun.tim.qq.com/"+INIT_PATH;
    
 
    /**
     * Holds the same "r5" as PARAM_R5, so both constants name one request key and must be changed
     * together.
     */
    public static final String PARAM_R5_COPY = "r5";
    /**
     * Both base URLs hold the same string, and only DEFAULT_BASE_URL_ALT feeds ACCOUNT_INIT_URL
     * here.
     */
    private static final String DEFAULT_BASE_URL = "https://yun.tim.qq.com/";
    private static final String DEFAULT_BASE_URL_ALT = "https://yun.tim.qq.com/";
    
    /**
     * Written as one absolute string rather than built from a base constant, so changing the base
     * URLs above does not change it.
     */
    public static final String LOG_URL_PREFIX = "https://yun.tim.qq.com/v5/rapidauth/log?sdkappid=";
    
    public static final String ACCOUNT_INIT_PATH = "flash/accountInit/v4";
    
    /**
     * Joined once at class load: the base ending in "/" plus "flash/accountInit/v4" gives
     * ".../flash/accountInit/v4"; a later assignment replaces the whole URL.
     */
    public static String ACCOUNT_INIT_URL = DEFAULT_BASE_URL_ALT+ACCOUNT_INIT_PATH;
    
    /**
     * This and the following response-field names are non-final, so reassigning one changes which
     * JSON key every reader looks up.
     */
    public static String TOKEN_KEY = "token";
    
    public static String RESULT_CODE_KEY = "resultCode";
    
    public static String DESC_KEY = "desc";
    
    public static String TRACE_ID_KEY = "traceId";
    
    public static String INNER_CODE_KEY = "innerCode";
    
    public static String INNER_DESC_KEY = "innerDesc";
    
    public static String MESSAGE_KEY = "message";
    
    public static String RESULT_KEY = "result";
    
    public static String MSG_KEY = "msg";
    
    public static String DATA_KEY = "data";
    
    public static String ACCESS_CODE_KEY = "accessCode";
    
    public static String FAKE_MOBILE_KEY = "fakeMobile";
    
    public static String GW_AUTH_KEY = "gwAuth";
    
    /**
     * Three prefixes end with a comma, while PREFIX_A is a bare "A", so text joined after PREFIX_A
     * follows it with no separator.
     */
    public static String PREFIX_U = "u,";
    public static String PREFIX_T = "t,";
    public static String PREFIX_M = "m,";
    public static String PREFIX_A = "A";
    
    /**
     * These short parameter names are also non-final and can be reassigned at runtime.
     */
    public static String APP_PARAM = "ap";
    public static String TK_PARAM = "tk";
    public static String AU_PARAM = "au";
    public static String DD_PARAM  = "dd";
    public static String UD_PARAM  = "ud";
    public static String VS_PARAM  = "vs";
    public static String TP_PARAM  = "tp";
    public static String NLT_PARAM  = "nlt";
    
}
