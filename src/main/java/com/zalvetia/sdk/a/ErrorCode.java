/*
 * Error codes for failed callbacks. Each constant pairs a public code and message with an inner
 * code and an inner description. The one constant here, the timeout, uses 1003 for both codes, and
 * its inner description is a label for the timeout in milliseconds that ends in a colon.
 */
package com.zalvetia.sdk.a;

/**
 * 回调失败时给出的返回码与描述
 */
public enum ErrorCode {
    TIME_OUT_CODE(1003, 1003, "超时", "超时时长(ms)：");

    private final int code;
    private final int innerCode;
    private final String message;
    private final String innerDesc;

    ErrorCode(int code, int innerCode, String message, String innerDesc) {
        this.code = code;
        this.innerCode = innerCode;
        this.message = message;
        this.innerDesc = innerDesc;
    }

    public int getCode() {
        return code;
    }

    public int getInnerCode() {
        return innerCode;
    }

    public String getMessage() {
        return message;
    }

    public String getInnerDesc() {
        return innerDesc;
    }
}
