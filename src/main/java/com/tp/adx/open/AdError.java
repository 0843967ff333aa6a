package com.tp.adx.open;

/**
 * An error of the own ad exchange: a numeric code and its message.
 */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    /**
     * The code and message are kept as given; no range or null check is made.
     */
    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // Used in logs; a null message prints as "null".
        return "AdError{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
