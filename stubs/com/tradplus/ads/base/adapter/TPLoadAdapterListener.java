/*
 * Stand-in for the ad mediation SDK's load listener (com.tradplus.ads.base.adapter): an ad
 * service, so plain. The mediation hands it to an adapter to hear how a load ends.
 */
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

public interface TPLoadAdapterListener {
    void loadAdapterLoaded(TPBaseAd ad);

    void loadAdapterLoadFailed(TPError error);
}
