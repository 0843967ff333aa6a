/*
 * Stand-in part of the Baidu ad SDK (com.baidu.mobads.sdk.api): what its six ad kinds share. An
 * ad records the bidding result it is sent and answers its BiddingListener; a result without a
 * whole ecpm is refused.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public abstract class BiddingAd {

    public Boolean won;
    public Map<String, Object> biddingInfo;

    public void biddingSuccess(Map<String, Object> info, BiddingListener listener) {
        record(true, info, listener);
    }

    public void biddingFail(Map<String, Object> info, BiddingListener listener) {
        record(false, info, listener);
    }

    private void record(boolean win, Map<String, Object> info, BiddingListener listener) {
        boolean valid = info != null && info.get("ecpm") instanceof Integer;
        if (valid) {
            won = win;
            biddingInfo = info;
        }
        if (listener != null) {
            listener.onBiddingResult(win, valid ? "ok" : "ecpm missing", valid ? new HashMap<>(info) : new HashMap<>());
        }
    }
}
