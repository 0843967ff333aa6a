/*
 * Stand-in for the ad mediation SDK's native ad base (com.tradplus.ads.base.bean): an ad service,
 * so plain. The mediation downloads getDownloadImgUrls, renders from getTPNativeView or shows
 * getRenderView, then registers the clicks.
 */
package com.tradplus.ads.base.bean;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;
import java.util.List;

public abstract class TPBaseAd {

    protected TPShowAdapterListener mShowListener;
    protected final ArrayList<String> downloadImgUrls = new ArrayList<>();

    public void setShowListener(TPShowAdapterListener listener) {
        mShowListener = listener;
    }

    public ArrayList<String> getDownloadImgUrls() {
        return downloadImgUrls;
    }

    public abstract Object getNetworkObj();

    public abstract void registerClickView(ViewGroup clickView, ArrayList<View> clickViewList);

    public abstract void registerClickAfterRender(ViewGroup clickView, ArrayList<View> clickViewList);

    public abstract TPNativeAdView getTPNativeView();

    public abstract int getNativeAdType();

    public abstract View getRenderView();

    public abstract List<View> getMediaViews();

    public abstract ViewGroup getCustomAdContainer();

    public abstract void clean();

    public abstract void onStop();
}
