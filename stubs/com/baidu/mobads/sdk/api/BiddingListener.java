/*
 * Stand-in for the Baidu ad SDK's bidding answer (com.baidu.mobads.sdk.api): an ad service, so
 * plain.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean isWin, String msg, HashMap<String, Object> info);
}
