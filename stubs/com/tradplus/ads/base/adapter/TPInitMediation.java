/*
 * Stand-in for the ad mediation SDK's network init base (com.tradplus.ads.base.adapter): an ad
 * service, so plain. Each network's init manager extends it.
 */
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPInitMediation {

    public interface InitCallback {
        void onSuccess();

        void onFailed(String code, String msg);
    }

    public abstract void initSDK(Context context, Map<String, Object> userParams, Map<String, String> tpParams, InitCallback callback);
}
