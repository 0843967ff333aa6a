/*
 * Plays the mediation's listener for adapter tests: it implements the load, C2S bidding and show
 * callbacks and appends each one to a list as a short string, so a test can compare the whole
 * sequence. tpParams builds the server parameter map adapters are given.
 */
package com.tradplus.ads.taptap;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The mediation's side in the tests: hands the adapters their listeners and records what they hear. */
class AdEvents extends TPShowAdapterListener implements TPLoadAdapterListener, TPBaseAdapter.OnC2STokenListener {

    /**
     * Appended in arrival order; bidding entries carry the ecpm, or the failure code and message.
     */
    final List<String> list = new ArrayList<>();

    /**
     * Starts from fixed appId, appKey and the placement id, then adds keysAndValues as alternating
     * key and value. A pair with a default key replaces that default, and an odd count throws at
     * the unpaired last key.
     */
    static Map<String, String> tpParams(String placementId, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "1001");
        params.put("appKey", "key");
        params.put("placementId", placementId);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    public void loadAdapterLoaded(TPBaseAd ad) { list.add("loaded"); }
    public void loadAdapterLoadFailed(TPError error) { list.add("failed"); }
    public void onC2SBiddingResult(Map<String, Object> result) { list.add("bid:" + result.get("ecpm")); }
    public void onC2SBiddingFailed(String code, String msg) { list.add("bidFailed:" + code + ":" + msg); }
    public void onAdShown() { list.add("shown"); }
    public void onAdVideoStart() { list.add("start"); }
    public void onAdVideoEnd() { list.add("end"); }
    public void onAdClicked() { list.add("clicked"); }
    public void onAdClosed() { list.add("closed"); }
    public void onReward() { list.add("reward"); }
    public void onRewardSkip() { list.add("skip"); }
    public void onAdVideoError(TPError error) { list.add("error"); }
}
