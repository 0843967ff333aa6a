/*
 * Carries a native ad from payload to view: loadAd parses through the base class, then reports the
 * load at once or, for ad type 2, starts the resource download and leaves the report to the
 * download listener. getExpressView wraps the caller's player and interact listeners in ones that
 * first send tracking and SDK events, builds the express view and adds the template's optional
 * parts. The touch wrapper records each press point in downX/downY, which the click wrapper later
 * sends with the click-start event.
 */
package com.tp.adx.sdk;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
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
import com.tp.ads.VastProgressTracker;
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
    /**
     * Used for the event messages set up while parsing and for building every view.
     */
    public Context context;
    public TPPayloadInfo payloadInfo;
    public TPPayloadInfo.SeatBid.BidCn bidCn;
    public boolean vastVideoReady;
    /**
     * Raw screen coordinates of the latest ACTION_DOWN; both stay 0 until a first press.
     */
    public int downX, downY;

    public InnerNativeMgr(Context context, String adUnitId, String payload) {
        super(adUnitId, payload);
        this.context = context;
    }

    @Override
    public void loadAd() {
        // parsePayload sets tpInnerAdListener before parsing, so a malformed payload that throws
        // can still be reported here as 1005.
        try {
            payloadInfo = parsePayload(context);
        } catch (Throwable e) {
            AdErrorNotifier.notifyError(1005, "payload parse error", tpInnerAdListener);
            return;
        }
        // Null means parsePayload has already reported the reason.
        if (payloadInfo == null) {
            return;
        }
        // parsePayload held this bid only after checking that its ad is not null, so getAd() is
        // non-null here.
        bidCn = adHolder;
        if (bidCn.getAd().getAdtype() == 2) {
            // the video is downloaded first; NativeDownloadListener reports the load
            innerSendEventMessage.sendDownloadAdStart("5830");
            ResourceStore.getInstance().startDownload(bidCn, new NativeDownloadListener(this, System.currentTimeMillis()));
            return;
        }
        // A non-video ad is ready at once: the app's callback, the loaded tracking, then load end
        // 1.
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
     * template gets its row of images, click type 3 the slide area below the template. Clicks send
     * the click tracking, the click start and onAdClicked, the video its VAST progress, and then
     * go on to the caller's listeners.
     */
    public ExpressNativeView getExpressView(final TPInnerMediaView.OnPlayerListener callerPlayerListener, final InteractListener callerInteractListener) {
        InteractListener interactListener = new InteractListener() {
            @Override
            public void onClick(String url, int interactType, String area) {
                // Click order: click tracking, the click-start event with the last press point,
                // the app's onAdClicked, then the caller.
                TrackingUrlSender.sendClickTracking(bidCn, innerSendEventMessage, TrackingUrlSender.buildTrackParams(payloadInfo));
                innerSendEventMessage.sendClickAdStart(downX, downY, "native01", area);
                tpInnerAdListener.onAdClicked();
                if (callerInteractListener != null) {
                    callerInteractListener.onClick(url, interactType, area);
                }
            }

            @Override
            public void onClose() {
                if (callerInteractListener != null) {
                    callerInteractListener.onClose();
                }
            }

            @Override
            public void onTouch(int x, int y, int action) {
                // Only the press position is kept; every action is still passed on to the caller.
                if (action == MotionEvent.ACTION_DOWN) {
                    downX = x;
                    downY = y;
                }
                if (callerInteractListener != null) {
                    callerInteractListener.onTouch(x, y, action);
                }
            }
        };
        TPInnerMediaView.OnPlayerListener playerListener = new TPInnerMediaView.OnPlayerListener() {
            @Override
            public void onVideoUpdateProgress(int progress, int duration) {
                if (callerPlayerListener != null) {
                    callerPlayerListener.onVideoUpdateProgress(progress, duration);
                }
            }

            @Override
            public void onVideoPlayProgress(int progress) {
                // Receives the 25, 50 and 75 milestones from the media view's poll.
                VastProgressTracker.getInstance().sendProgressTracking(progress, bidCn);
                if (callerPlayerListener != null) {
                    callerPlayerListener.onVideoPlayProgress(progress);
                }
            }

            @Override
            public void onVideoPlayCompletion() {
                // Completion sends 100, which the media view's quarter loop never reports.
                VastProgressTracker.getInstance().sendProgressTracking(100, bidCn);
                if (callerPlayerListener != null) {
                    callerPlayerListener.onVideoPlayCompletion();
                }
            }

            @Override
            public void onVideoShowFailed() {
                if (callerPlayerListener != null) {
                    callerPlayerListener.onVideoShowFailed();
                }
            }

            @Override
            public void onVideoPlayStart() {
                // Play start sends milestone 0.
                VastProgressTracker.getInstance().sendProgressTracking(0, bidCn);
                if (callerPlayerListener != null) {
                    callerPlayerListener.onVideoPlayStart();
                }
            }

            @Override
            public void onVideoMute() {
                if (callerPlayerListener != null) {
                    callerPlayerListener.onVideoMute();
                }
            }

            @Override
            public void onVideoNoMute() {
                if (callerPlayerListener != null) {
                    callerPlayerListener.onVideoNoMute();
                }
            }
        };
        // The view gets the wrappers, not the caller's listeners, so every event passes through
        // the tracking above.
        ExpressNativeView view = new ExpressNativeView(context, bidCn, payloadInfo, playerListener, interactListener);
        view.setOnExpressViewImpression(new ExpressNativeView.ExpressImpressionListener() {
            @Override
            public void onImpression() {
                // Impression order: show end event 1, impression tracking without track params,
                // then the app's onAdImpression.
                innerSendEventMessage.sendShowEndAd(1);
                TrackingUrlSender.sendImpressionTracking(bidCn, innerSendEventMessage, null);
                tpInnerAdListener.onAdImpression();
            }
        });
        // The id is looked up by name, so this finds a layout only when the template contains one;
        // other templates skip the picture row.
        ViewGroup thirdPicLayout = view.findViewById(ResourceUtils.getViewIdByName(context, "tp_layout_thirdpic"));
        if (thirdPicLayout != null) {
            thirdPicLayout.addView(new ExpressThirdPicView(context, bidCn, interactListener));
        }
        TPPayloadInfo.Ext ext = payloadInfo.getExt();
        // Either ext or its splash config may be absent, and then no slide area is added.
        if (ext != null && ext.getCn_splash_config() != null && ext.getCn_splash_config().getClick_type() == 3) {
            ExpressSlideView slideView = new ExpressSlideView(context);
            slideView.bid = bidCn;
            slideView.interactType = bidCn.getInteract_type();
            slideView.interactListener = interactListener;
            // The configured slide-up distance is handed to the fling listener that drives the
            // slide gesture.
            slideView.gestureDetector = new GestureDetector(context, new SlideFlingListener(slideView, ext.getCn_splash_config().getSlide_up_distance()));
            slideView.setOnTouchListener(new ExpressSlideTouchListener(slideView));
            slideView.setOnClickListener(new ButtonClickListener(slideView));
            ViewTreeObserver observer = slideView.getViewTreeObserver();
            // The layout listener receives both the slide view and the observer it was registered
            // on.
            observer.addOnGlobalLayoutListener(new LayoutVisibilityListener(slideView, observer));
            // Vertical orientation stacks the slide area below the existing template content.
            view.setOrientation(LinearLayout.VERTICAL);
            view.addView(slideView);
        }
        return view;
    }
}
