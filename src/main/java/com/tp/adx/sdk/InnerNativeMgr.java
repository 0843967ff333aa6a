package com.tp.adx.sdk;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.tp.ads.AdErrorNotifier;
import com.tp.ads.ButtonClickListener;
import com.tp.ads.ExpressNativeView;
import com.tp.ads.ExpressSlideTouchListener;
import com.tp.ads.ExpressSlideView;
import com.tp.ads.ExpressThirdPicView;
import com.tp.ads.LayoutVisibilityListener;
import com.tp.ads.NativeDownloadListener;
import com.tp.ads.ResourceStore;
import com.tp.ads.SlideFlingListener;
import com.tp.ads.TrackingUrlSender;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.ui.InteractListener;
import com.tp.adx.sdk.util.ResourceUtils;

import java.util.List;

/**
 * Native ad manager: loads the payload like the splash manager (a video ad downloads its media
 * first and NativeDownloadListener marks it ready), then gives the caller the ad and its express
 * view.
 */
public class InnerNativeMgr extends InnerBaseMgr {
    public Context context;
    public TPPayloadInfo payloadInfo;
    public TPPayloadInfo.SeatBid.BidCn bidCn;
    public boolean vastVideoReady;

    public InnerNativeMgr(Context context, String adUnitId, String payload) {
        super(adUnitId, payload);
        this.context = context;
    }

    @Override
    public void loadAd() {
        try {
            payloadInfo = parsePayload(context);
        } catch (Throwable e) {
            AdErrorNotifier.notifyError(1005, "payload parse error", tpInnerAdListener);
            return;
        }
        if (payloadInfo == null) {
            return;
        }
        bidCn = adHolder;
        if (bidCn.getAd().getAdtype() == 2) {
            // the video is downloaded first; NativeDownloadListener reports the load
            innerSendEventMessage.sendDownloadAdStart("5830");
            ResourceStore.getInstance().startDownload(bidCn, new NativeDownloadListener(this, System.currentTimeMillis()));
            return;
        }
        tpInnerAdListener.onAdLoaded();
        TrackingUrlSender.send(loadTracking);
        innerSendEventMessage.sendLoadAdNetworkEnd(1);
    }

    @Override
    public TPPayloadInfo.SeatBid.BidCn getNativeAd() {
        return bidCn;
    }

    /**
     * The express view reports its own impression and clicks, so nothing is registered here.
     */
    @Override
    public void registerView(ViewGroup adLayout, List<View> clickViews, TPPayloadInfo.SeatBid.BidCn bidCn) {
    }

    /**
     * The express view of the loaded ad; attaching it reports the impression. The three-picture
     * template gets its row of images, click type 3 the slide area below the template.
     */
    public ExpressNativeView getExpressView(TPInnerMediaView.OnPlayerListener playerListener, InteractListener interactListener) {
        ExpressNativeView view = new ExpressNativeView(context, bidCn, payloadInfo, playerListener, interactListener);
        view.setOnExpressViewImpression(new ExpressNativeView.ExpressImpressionListener() {
            @Override
            public void onImpression() {
                innerSendEventMessage.sendShowEndAd(1);
                TrackingUrlSender.sendImpressionTracking(bidCn, innerSendEventMessage, null);
                tpInnerAdListener.onAdImpression();
            }
        });
        ViewGroup thirdPicLayout = view.findViewById(ResourceUtils.getViewIdByName(context, "tp_layout_thirdpic"));
        if (thirdPicLayout != null) {
            thirdPicLayout.addView(new ExpressThirdPicView(context, bidCn, interactListener));
        }
        TPPayloadInfo.Ext ext = payloadInfo.getExt();
        if (ext != null && ext.getCn_splash_config() != null && ext.getCn_splash_config().getClick_type() == 3) {
            ExpressSlideView slideView = new ExpressSlideView(context);
            slideView.bid = bidCn;
            slideView.interactType = bidCn.getInteract_type();
            slideView.interactListener = interactListener;
            slideView.gestureDetector = new GestureDetector(context, new SlideFlingListener(slideView, ext.getCn_splash_config().getSlide_up_distance()));
            slideView.setOnTouchListener(new ExpressSlideTouchListener(slideView));
            slideView.setOnClickListener(new ButtonClickListener(slideView));
            ViewTreeObserver observer = slideView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new LayoutVisibilityListener(slideView, observer));
            view.setOrientation(LinearLayout.VERTICAL);
            view.addView(slideView);
        }
        return view;
    }
}
