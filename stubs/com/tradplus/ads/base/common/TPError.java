/*
 * Stand-in for the ad mediation SDK's error (com.tradplus.ads.base.common): an ad service, so
 * plain. A kind of failure with the network's own code and message, which the adapters set and
 * nothing here reads.
 */
package com.tradplus.ads.base.common;

public class TPError {

    public TPError(String errorType) {
    }

    public void setErrorCode(String errorCode) {
    }

    public void setErrorMessage(String errorMessage) {
    }
}
