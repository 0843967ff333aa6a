/*
 * Stand-in for the ad mediation SDK's show listener (com.tradplus.ads.base.adapter): an ad
 * service, so plain. The mediation overrides the events it reports on; the rest do nothing.
 */
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;

public class TPShowAdapterListener {
    public void onAdShown() {
    }

    public void onAdVideoStart() {
    }

    public void onAdVideoEnd() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onReward() {
    }

    public void onRewardSkip() {
    }

    public void onAdVideoError(TPError error) {
    }
}
