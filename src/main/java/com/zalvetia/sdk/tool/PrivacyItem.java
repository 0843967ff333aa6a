/*
 * Mutable holder of five public string fields, with no methods and no checks on their values.
 */
package com.zalvetia.sdk.tool;

/**
 * 协议内容拼接
 */


public class PrivacyItem {
    public String name;
    public String url;
    public String title;
    public String midStr;
    public String extra;
}
