package com.caldavel.base;

/**
 * The super SDK backend's answer: code 200 is success, msg the reason otherwise, data the payload.
 */
public class BaseObj<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * Only 200 counts; any other code, other 2xx included, is a failure with its reason in msg.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
