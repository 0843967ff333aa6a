/*
 * Stand-in part of the TapTap ad SDK (com.tapsdk.tapad): what its loaded ads share. An ad
 * reports its bid price and records the win or loss notice it is sent.
 */
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

public abstract class TapAd {

    final AdRequest request;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    public Map<String, Object> winNotice;
    public Map<String, Object> lossNotice;
    boolean disposed;

    TapAd(AdRequest request, long bidPrice) {
        this.request = request;
        mediaExtraInfo.put("bid_price", bidPrice);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void sendWinNotification(Map<String, Object> extra) {
        winNotice = extra;
    }

    public void sendLossNotification(Map<String, Object> extra) {
        lossNotice = extra;
    }

    public void dispose() {
        disposed = true;
    }
}
