/*
 * A push message as gson reads it; code and commandId are not checked here.
 */
package com.caldavel.gmsupersdk.newsocket;

/**
 * A message the push socket receives, read by gson: {"code":200,"commandId":9526,"data":{"url":..,"ifCustomerPlatoon":1}}.
 */
public class SerViceActiveDataBean {
    private int code;
    private int commandId;
    /**
     * Null when the message has no data object.
     */
    private DataBean data;

    public int getCode() { return code; }
    public int getCommandId() { return commandId; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String url;
        /**
         * An int flag, read as 0 when the field is absent.
         */
        private int ifCustomerPlatoon;

        public String getUrl() { return url; }
        public int getIfCustomerPlatoon() { return ifCustomerPlatoon; }
    }
}
