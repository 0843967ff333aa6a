/*
 * Stand-in for the ad mediation SDK's error (com.tradplus.ads.base.common): an ad service, so
 * plain. A kind of failure with the network's own code and message.
 */
package com.tradplus.ads.base.common;

public class TPError {

    private final String errorType;
    private String errorCode;
    private String errorMessage;

    public TPError(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
