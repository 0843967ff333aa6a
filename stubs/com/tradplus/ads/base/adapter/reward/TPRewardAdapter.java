/*
 * Stand-in for the ad mediation SDK's reward video adapter base
 * (com.tradplus.ads.base.adapter.reward): an ad service, so plain.
 */
package com.tradplus.ads.base.adapter.reward;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPRewardAdapter extends TPBaseAdapter {

    public abstract void showAd();
}
