/*
 * Stand-in for the ad mediation SDK's splash adapter base (com.tradplus.ads.base.adapter.splash):
 * an ad service, so plain. The mediation gives it the container the splash is shown in.
 */
package com.tradplus.ads.base.adapter.splash;

import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPSplashAdapter extends TPBaseAdapter {

    protected ViewGroup mAdContainerView;

    public void setAdContainerView(ViewGroup container) {
        mAdContainerView = container;
    }

    public abstract void showAd();
}
