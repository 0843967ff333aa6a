/*
 * Checks the Baidu bidding notices and custom controller against stub ad classes that record what
 * they receive in won and biddingInfo. PrivacyDataInfo is a shared singleton, so tearDown turns
 * its device-info flag off after every test.
 */
package com.tradplus.ads.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.mobads.sdk.api.BiddingAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.tradplus.ads.base.util.PrivacyDataInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaiduTest {

    @After
    public void tearDown() {
        PrivacyDataInfo.getInstance().setPrivacyDeviceInfo(false);
    }

    @Test
    public void eachAdKindGetsTheWinWithTheRoundedEcpmAndTheLossInCents() {
        // All six BiddingAd kinds go through the same notice code and must give the same results.
        for (BiddingAd ad : List.of(new FullScreenVideoAd(), new ExpressInterstitialAd(), new RewardVideoAd(),
                new SplashAd(), new NativeResponse(), new ExpressResponse())) {
            BaiduBiddingNotice notice = new BaiduBiddingNotice(ad);
            long now = System.currentTimeMillis() / 1000;
            // A win of 12.6 rounds to ecpm 13 and stamps ad_time with the current epoch seconds,
            // allowing 2 s of drift. It also adds fixed adn, ad_t and bid_t values.
            notice.onBidWinResult("12.6");
            assertEquals(true, ad.won);
            Map<String, Object> info = new HashMap<>(ad.biddingInfo);
            assertEquals(now, (long) info.remove("ad_time"), 2);
            assertEquals(Map.of("ecpm", 13, "adn", 10, "ad_t", 7, "bid_t", 4), info);

            // A loss of 0.125 taken in cents is 12.5, rounded to ecpm 13; it also sets reason 203
            // and turns won false.
            notice.onBidLossResult("0.125");
            assertEquals(false, ad.won);
            assertEquals(List.of(13, "203"), List.of(ad.biddingInfo.get("ecpm"), ad.biddingInfo.get("reason")));
        }
    }

    @Test
    public void badNumbersSendNothing() {
        SplashAd ad = new SplashAd();
        // An unparseable win and a null loss both leave won null, so neither sent anything.
        new BaiduBiddingNotice(ad).onBidWinResult("abc");
        new BaiduBiddingNotice(ad).onBidLossResult(null);
        assertNull(ad.won);
    }

    @Test
    public void theKeysPresentDenyPermissionsOnlyWithDeviceInfoPrivacyOn() {
        Map<String, Object> params = Map.of("imei", true, "device_id", true, "location", true);
        BaiduCustomController off = new BaiduCustomController(params);
        // off was built before the flag turned on yet still answers true afterwards, so the
        // controller reads the flag when it is constructed.
        PrivacyDataInfo.getInstance().setPrivacyDeviceInfo(true);
        BaiduCustomController on = new BaiduCustomController(params);
        assertEquals(List.of(true, true, true, true), List.of(off.getPermissionReadDeviceID(), off.getPermissionDeviceInfo(),
                off.getPermissionLocation(), off.getPermissionOAID()));
        // With the flag on, each permission whose key is present turns false; OAID has no key and
        // stays true.
        assertEquals(List.of(false, false, false, true), List.of(on.getPermissionReadDeviceID(), on.getPermissionDeviceInfo(),
                on.getPermissionLocation(), on.getPermissionOAID()));
    }
}
