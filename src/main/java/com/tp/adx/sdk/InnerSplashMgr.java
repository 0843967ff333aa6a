/*
 * Loads a splash ad from a JSON bid payload, builds its on-screen view with a countdown, and turns
 * user interaction into tracking and jump actions. startLoad parses the payload with Gson and
 * sends load events. It either reports success at once (needPayload) or hands off to parseAdm,
 * which marks types 1 and 4 ready or starts a resource download for type 2. getSplashView inflates
 * the layout, wires listeners that record touches into downX..upY and fill trackParams, passes the
 * layout through registerView and prepareView, and starts the countdown animator of a
 * SplashContentView. Clicks go through the interact listener to click tracking and then
 * onJumpAction, which dispatches on the interact type. The click path reads trackParams and
 * eventSender, which the load path assigns, so a load must come before the view is shown.
 */
package com.tp.adx.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tp.ads.AdErrorNotifier;
import com.tp.ads.ApkActionCallbacks;
import com.tp.ads.DownloadStartCallback;
import com.tp.ads.LayoutReadyListener;
import com.tp.ads.ResourceStore;
import com.tp.ads.SlideGestureListener;
import com.tp.ads.SlideViewClickListener;
import com.tp.ads.SlideViewTouchListener;
import com.tp.ads.TrackingUrlSender;
import com.tp.ads.VastProgressTracker;
import com.tp.adx.open.AdError;
import com.tp.adx.open.InnerSdk;
import com.tp.adx.open.TPAdOptions;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.BackgroundClickListener;
import com.tp.adx.sdk.ui.ChoseClickListener;
import com.tp.adx.sdk.ui.InnerUiCallbacks;
import com.tp.adx.sdk.ui.InnerWebViewActivity;
import com.tp.adx.sdk.ui.InteractClickListener;
import com.tp.adx.sdk.ui.MuteClickListener;
import com.tp.adx.sdk.ui.TouchListener;
import com.tp.adx.sdk.ui.views.ApkConfirmView;
import com.tp.adx.sdk.ui.views.CountDownAnimiView;
import com.tp.adx.sdk.ui.views.CountDownEndListener;
import com.tp.adx.sdk.ui.views.CountDownTickListener;
import com.tp.adx.sdk.ui.views.CountDownUpdateListener;
import com.tp.adx.sdk.ui.views.JumpView;
import com.tp.adx.sdk.ui.views.SlideView;
import com.tp.adx.sdk.ui.views.SplashContentView;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.adx.sdk.util.ResourceUtils;
import com.tradplus.ads.base.util.PrivacyDataInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Splash ad manager: loads the payload, builds the splash view and handles clicks.
 */
public class InnerSplashMgr extends InnerBaseMgr {

    /**
     * Last touch positions in screen pixels, set by onTouch and sent with click tracking and
     * click events.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    /**
     * Set by the constructor and used for event reporting, layout inflation and every jump Intent;
     * onJumpAction returns false at once when it is null.
     */
    public Context context;
    /**
     * Set to true only by interact type 3 in onJumpAction, after the countdown and video are
     * paused and the confirm view is shown; nothing in this class sets it back to false.
     */
    public boolean isPausedForJump;
    /**
     * Result of the Gson parse in startLoad; null before a load, or when the payload JSON is the
     * literal null.
     */
    public TPPayloadInfo payloadInfo;
    public InnerSendEventMessage eventSender;
    /**
     * The bidcn of the first seat bid only; the click, install and jump code all read this field.
     */
    public TPPayloadInfo.SeatBid.BidCn bidCn;
    /**
     * Copied from the ad options; when true, startLoad reports the ad as loaded without looking at
     * the ad type or downloading anything.
     */
    public boolean needPayload;
    /**
     * Slot id sent with the click-start, click-end and unclickable events.
     */
    public String splashSlotId = "splash01";

    /**
     * Receives the outcome of a mini-program launch; onJumpAction opens the action's landing page
     * when it gets false, and reports the ad closed either way.
     */
    public interface OnWxMiniprogramJumpStatus {
        void onSendFinish(boolean success);
    }

    /**
     * The splash listener that InnerUiCallbacks.listener holds: the mute, ad-label and background
     * clicks report their action, which the manager sends as an unclickable event.
     */
    public interface SplashActionListener extends InnerUiCallbacks.ActionListener {

        /**
         * Implementers only supply this method, because the default onAction below forwards every
         * action string to it as the area.
         */
        void onUnclickable(String area);

        default void onAction(String action) {
            onUnclickable(action);
        }
    }

    /**
     * Hàm khởi tạo
     */
    public InnerSplashMgr(Context activity, String adUnitId, String payload) {
        // Only stores the identifiers; nothing is parsed or loaded until loadAd is called.
        super(adUnitId, payload);
        context = activity;
    }


    @Override
    public void setAdOption(TPAdOptions adOptions) {
        // Must run before loadAd for needPayload to take effect, and before getSplashView for the
        // mute state to reach the mute button and media view; isMute keeps its default true
        // otherwise.
        super.setAdOption(adOptions);
        isMute = adOptions.isMute();
        needPayload = adOptions.isNeedPayload();
        boolean isLandscape = adOptions.isLandscape();
    }


    @Override
    public void loadAd() {
        try {
            // The Gson parse in startLoad sits outside its own try block, so a malformed payload
            // throws up to here and is reported as error 1005.
            startLoad();
        } catch (Throwable e) {
            AdErrorNotifier.notifyError(1005, "payload parse error", adListener);
        }
    }

    public boolean isReady() {
        // Each readiness query is also reported as an event carrying the current flag; adReady is
        // set only by the success paths of startLoad and parseAdm.
        if (eventSender != null) {
            eventSender.sendAdNetworkIsReady(1, adReady);
        }
        return adReady;
    }

    @Override
    public TPPayloadInfo.SeatBid.BidCn getNativeAd() {
        return bidCn;
    }

    public void startLoad() {
        // A placeholder listener guarantees the error notifications below have a target even if
        // the caller never set one.
        if (null == adListener) {
            adListener = new TPInnerAdListener();
        }
        // Checks run in order: missing ad unit id is error 1000, then empty payload is error 1001,
        // and neither case sends any event because eventSender does not exist yet.
        if (null == adUnitId || adUnitId.length() <= 0) {
            AdErrorNotifier.notifyError(1000, "adUnitId is null", adListener);
            return;
        }
        if (null == payload || payload.length() <= 0) {
            AdErrorNotifier.notifyError(1001, "payload is null", adListener);
            return;
        }

        Log.v("InnerSDK", "loadStart");
        InnerLog.v("InnerSDK", "payload:" + payload + " adUnitId:" + adUnitId);

        // The event sender is created before the null check so the no-fill case below can still
        // send a load-end event.
        payloadInfo = new Gson().fromJson(payload, TPPayloadInfo.class);
        eventSender = new InnerSendEventMessage(context, adUnitId, payloadInfo);
        // Gửi OpenAPI Sự kiện bắt đầu
        eventSender.sendOpenAPIStart();
        // Gửi Bắt đầu tải các sự kiện liên quan
        eventSender.sendLoadAdNetworkStart();

        // Load-end code 12 marks a fetch miss; it is used for a null payload, an empty seat bid
        // list, a null bidcn and an exception in this block.
        if (null == payloadInfo) {
            AdErrorNotifier.notifyError(1100, "no fill, payload is null", adListener);
            eventSender.sendLoadAdNetworkEnd(12);
            return;
        }
        // stays true unless the ad still has to be parsed
        boolean done = true;
        try {
            List<TPPayloadInfo.SeatBid> seatBid = payloadInfo.getSeatBid();
            if (seatBid == null || seatBid.size() == 0) {
                if (null != adListener) {
                    adListener.onAdLoadFailed(new AdError(1001, "payload is null"));
                }
                //----------------fetch miss-----------
                eventSender.sendLoadAdNetworkEnd(12);
            } else {
                // Only index 0 is read; any further seat bids are ignored.
                bidCn = seatBid.get(0).getBidcn();
                if (needPayload) {
                    // Giao diện bên ngoài được mở ra, để tải xuống logic được bỏ qua, trực tiếp trả về kết quả thành công
                    //----------------fetch filled-----------
                    eventSender.sendLoadAdNetworkEnd(1);
                    adReady = true;
                    TrackingUrlSender.reportLoaded(bidCn); // run tracking URL after ad loaded.
                    // The clicks fill this map, which parseAdm builds on the other path.
                    trackParams = TrackingUrlSender.buildTrackParams(payloadInfo);
                    adListener.onAdLoaded();
                    // Hands the chosen bid to the base manager after the loaded callback.
                    setBidCn(bidCn);
                } else if (bidCn != null) {
                    // parseAdm is deferred until after the try block, so its failures are not
                    // caught by the catch below; it has its own handler and reports code 17
                    // instead of 12.
                    done = false;
                } else {
                    if (null != adListener) {
                        adListener.onAdLoadFailed(new AdError(1001, "payload is null"));
                    }
                    //----------------fetch miss-----------
                    eventSender.sendLoadAdNetworkEnd(12);
                }
            }
        } catch (Throwable throwable) {
            if (null != adListener) {
                AdErrorNotifier.notifyError(1001, "Exception,payload is null", adListener);
            }
            //----------------fetch miss-----------
            eventSender.sendLoadAdNetworkEnd(12);
        }
        if (done) {
            return;
        }
        parseAdm();
    }

    public void parseAdm() {
        // Called only with a non-null bidCn, as startLoad checks for one before clearing the done
        // flag.
        try {
            TPPayloadInfo.SeatBid.BidCn.Ad ad = bidCn.getAd();
            if (ad == null) {
                adListener.onAdLoadFailed(new AdError(1100, "no fill，ad is null"));
                //----------------fetch miss-----------
                eventSender.sendLoadAdNetworkEnd(17);
            } else {
                // Types 1 and 4 are ready at once; type 2 is ready only after ResourceStore
                // finishes its download and DownloadStartCallback, which is given this manager and
                // the start time, takes over; any other type sends neither a listener callback nor
                // a load-end event.
                switch (ad.getAdtype()) {
                    case 1:
                    case 4: {
                        adReady = true;
                        TrackingUrlSender.reportLoaded(bidCn); // run tracking URL after ad loaded.
                        adListener.onAdLoaded();
                        //----------------fetch success-----------
                        eventSender.sendLoadAdNetworkEnd(1);
                        break;
                    }
                    case 2: {
                        // Tải xuống tài nguyên quảng cáo trước
                        long startTime = System.currentTimeMillis();
                        if (eventSender != null) {
                            eventSender.sendDownloadAdStart("5830");
                        }
                        ResourceStore.getInstance().startDownload(bidCn, new DownloadStartCallback(this, startTime));
                        break;
                    }
                }
            }
        } catch (Throwable throwable) {
            AdErrorNotifier.notifyError(1100, "no fill，Exception,adm parse error", adListener);
            //----------------fetch miss-----------
            eventSender.sendLoadAdNetworkEnd(17);
        }
        // Runs after every outcome above, including failures, so trackParams is non-null once
        // parseAdm returns.
        trackParams = TrackingUrlSender.buildTrackParams(payloadInfo);
    }

    // ******loadEnd*******

    // ******show*******

    @Override
    public void registerView(final ViewGroup adLayout, List<View> clickViews, TPPayloadInfo.SeatBid.BidCn bidCn) {
        // Normally created by startLoad; this covers a view registered without a prior load, and
        // that sender is then built with whatever payloadInfo holds at this point.
        if (eventSender == null) {
            eventSender = new InnerSendEventMessage(context, adUnitId, payloadInfo);
        }
        // Gửi các sự kiện bắt đầu hiển thị QC
        eventSender.sendShowAdStart();
        // Show-end code 14 reports that there is no layout to show; getSplashView relies on this
        // when the ad could not be built.
        if (adLayout == null) {
            Log.v("InnerSDK", "registerView adLayout is null");
            // Gửi sự kiện không hiển thị quảng cáo
            eventSender.sendShowEndAd(14);
            return;
        }
        // Configures the first media view inside the layout and waits for the layout pass before
        // the show completes.
        prepareView(adLayout);
    }

    //*******click********

    public SplashContentView splashContentView;
    /**
     * Holds the inflated container, mute button, media view and confirm view that onJumpAction and
     * the click listeners reach back into.
     */
    public InnerUiCallbacks splashAdView;

    public View getSplashView() {
        // Each call replaces the previous content view and callbacks, so only the most recent view
        // receives the state changes from onJumpAction and onClose.
        splashContentView = new SplashContentView(context, adListener, eventSender, payloadInfo);
        splashAdView = new InnerUiCallbacks();
        ViewGroup adLayout = null;
        InnerUiCallbacks.InteractListener interactListener = new InnerUiCallbacks.InteractListener() {
            @Override
            public void onClick(String url, int interactType, String area) { // 交互了
                // The container's screen position turns the screen-space touch points into
                // container-relative ones, e.g. a down at (540, 1200) in a container at (0, 100)
                // gives __DOWN_X__ 540 and __DOWN_Y__ 1100.
                int[] location = new int[2];
                splashAdView.container.getLocationOnScreen(location);// 获取当前控件在屏幕中的绝对位置
                TPPayloadInfo.Ext ext = payloadInfo.getExt();
                if (ext != null) {
                    // click types 1 and 3 report the touch position
                    switch (ext.getCn_splash_config().getClick_type()) {
                        case 1:
                        case 3:
                            trackParams.put("__CLIENT_DOWN_X__", (long) downX);
                            trackParams.put("__CLIENT_DOWN_Y__", (long) downY);
                            trackParams.put("__CLIENT_UP_X__", (long) upX);
                            trackParams.put("__CLIENT_UP_Y__", (long) upY);
                            trackParams.put("__DOWN_X__", (long) downX - location[0]);
                            trackParams.put("__DOWN_Y__", (long) downY - location[1]);
                            trackParams.put("__UP_X__", (long) upX - location[0]);
                            trackParams.put("__UP_Y__", (long) upY - location[1]);
                            // One clock reading feeds both macros, e.g. ts 12345678 ms gives
                            // __TIMESTAMP__ 12345 s and __TS__ 12345678.
                            long ts = System.currentTimeMillis();
                            trackParams.put("__TIMESTAMP__", ts / 1000);
                            trackParams.put("__TS__", ts);
                    }
                }
                // Click type 2 has no touch coordinates, so only zero accelerations and fresh
                // timestamps are written for it.
                TPPayloadInfo.Ext shakeExt = payloadInfo.getExt();
                if (shakeExt != null) {
                    // click type 2 reports the shake acceleration
                    switch (shakeExt.getCn_splash_config().getClick_type()) {
                        case 2: {
                            trackParams.put("__X_MAX_ACC__", 0L);
                            trackParams.put("__Y_MAX_ACC__", 0L);
                            trackParams.put("__Z_MAX_ACC__", 0L);
                            long ts = System.currentTimeMillis();
                            trackParams.put("__TIMESTAMP__", ts / 1000);
                            trackParams.put("__TS__", ts);
                        }
                        break;
                    }
                }
                // send click tracking
                TrackingUrlSender.sendClickTracking(bidCn, eventSender, trackParams);
                // process jump action.
                onJumpAction(url, interactType, area);
            }

            @Override
            public void onClose() {
                // The close is reported to the app first, then the content view is marked closed.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (splashContentView != null) {
                    splashContentView.closed = true;
                }
            }

            @Override
            public void onTouch(int x, int y, int action) {
                // Only ACTION_DOWN and ACTION_UP are kept; other actions are ignored.
                if (action == MotionEvent.ACTION_UP) {
                    // Values arrive from TouchListener on the container; the interact listener
                    // copies them into trackParams and onJumpAction sends them with its click
                    // events.
                    upX = x;
                    upY = y;
                } else if (action == MotionEvent.ACTION_DOWN) {
                    downX = x;
                    downY = y;
                }
            }
        };

        // The APK confirm view reports install results here, and each result fires its tracking
        // URLs with the current macros; start needs no tracking.
        ApkActionCallbacks.ActionListener actionListener = new ApkActionCallbacks.ActionListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail() {
                TrackingUrlSender.trackInstallFailure(bidCn, trackParams);
            }

            @Override
            public void onSuccess() {
                TrackingUrlSender.trackInstallSuccess(bidCn, trackParams);
            }
        };
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //mute
        splashAdView.muted = isMute;
        // Inflated with no root, so the container is a free-standing view that can later be added
        // to the content view's ad container.
        splashAdView.container = (ViewGroup) inflater.inflate(ResourceUtils.getLayoutIdByName(context, "tp_innerlayout_native_splash_ad"), null);
        // Every view is wired only when the container, a seat bid and an ad all exist; otherwise
        // adLayout stays null and the method returns null after registerView reports show-end 14.
        if (splashAdView.container != null && payloadInfo != null) {
            List<TPPayloadInfo.SeatBid> seatBid = payloadInfo.getSeatBid();
            if (seatBid != null && seatBid.size() != 0) {
                // This local bid is the one handed to the slide, jump and confirm views; the
                // interact listener above was declared earlier and so keeps reading the field.
                TPPayloadInfo.SeatBid.BidCn bidCn = seatBid.get(0).getBidcn();
                TPPayloadInfo.SeatBid.BidCn.Ad ad = bidCn.getAd();
                if (ad != null) {
                    //detach from parent
                    if (splashAdView.container.getParent() != null) {
                        ((ViewGroup) splashAdView.container.getParent()).removeView(splashAdView.container);
                    }
                    Resources resources = context.getResources();
                    String packageName = context.getPackageName();
                    // main image
                    ImageView mainImageView = null;
                    // getIdentifier returns 0 for a missing id, so the optional views are looked
                    // up only when their id is positive.
                    int mainImageId = resources.getIdentifier("tp_innernative_main_image", "id", packageName);
                    if (mainImageId > 0) {
                        mainImageView = (ImageView) splashAdView.container.findViewById(mainImageId);
                        List<TPPayloadInfo.SeatBid.BidCn.Ad.Images> images = ad.getImages();
                        if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0).getUrl())) {// should have mainimage
                            InnerImageLoader.getInstance().loadImage(mainImageView, images.get(0).getUrl());
                        }
                        // Background clicks are reported through splashAdView.listener as
                        // unclickable events rather than as ad clicks.
                        mainImageView.setOnClickListener(new BackgroundClickListener(splashAdView));
                    }
                    int confirmViewId = resources.getIdentifier("tp_view_apk_confirm", "id", packageName);
                    if (confirmViewId > 0) {
                        ApkConfirmView confirmView = (ApkConfirmView) splashAdView.container.findViewById(confirmViewId);
                        // Kept on splashAdView so interact type 3 in onJumpAction can make it
                        // visible later.
                        splashAdView.confirmView = confirmView;
                        if (confirmView != null) {
                            confirmView.setData(bidCn, interactListener, actionListener);
                        }
                    }
                    SlideView slideView = null;
                    int slideViewId = resources.getIdentifier("tp_layout_action_slide", "id", packageName);
                    if (slideViewId > 0) {
                        slideView = (SlideView) splashAdView.container.findViewById(slideViewId);
                    }
                    JumpView jumpView = null;
                    int jumpViewId = resources.getIdentifier("tp_layout_action_jump", "id", packageName);
                    if (jumpViewId > 0) {
                        jumpView = (JumpView) splashAdView.container.findViewById(jumpViewId);
                    }
                    int mediaViewId = resources.getIdentifier("tp_inner_mediaview", "id", packageName);
                    // Unlike the views above, the media view, ad label and mute button are used
                    // without an id check.
                    splashAdView.mediaView = (TPInnerMediaView) splashAdView.container.findViewById(mediaViewId); // initialize media view.
                    //set ad flag
                    int adIconId = resources.getIdentifier("tp_tv_ad", "id", packageName);
                    TextView adView = (TextView) splashAdView.container.findViewById(adIconId);
                    adView.setOnClickListener(new ChoseClickListener(splashAdView));
                    //mute listener
                    int muteId = resources.getIdentifier("tp_img_mute", "id", packageName);
                    splashAdView.muteButton = (ImageView) splashAdView.container.findViewById(muteId);
                    splashAdView.muteButton.setOnClickListener(new MuteClickListener(splashAdView));
                    //if ad is video, mute button will be show
                    TPPayloadInfo.SeatBid.BidCn.Ad.Video video = ad.getVideo();
                    // A video ad keeps the media view and shows the mute button with the current
                    // state; any other ad shows the main image and hides the media view.
                    if (video != null && !TextUtils.isEmpty(video.getUrl())) {
                        splashAdView.muteButton.setVisibility(View.VISIBLE);
                        splashAdView.updateMuteIcon(splashAdView.muteButton.getContext(), isMute); // 更新mute最新状态
                    } else {
                        mainImageView.setVisibility(View.VISIBLE);
                        splashAdView.mediaView.setVisibility(View.GONE);
                    }

                    TPPayloadInfo.Ext ext = payloadInfo.getExt();
                    if (ext != null) {
                        TPPayloadInfo.Ext.CnSplashConfig cn_splash_config = ext.getCn_splash_config();
                        if (cn_splash_config != null) {
                            String url = "";
                            // click type 1 uses the jump view, every other type the slide view
                            if (cn_splash_config.getClick_type() != 1) {
                                if (slideView != null) {
                                    slideView.setVisibility(View.VISIBLE);
                                    // The configured slide-up distance is the threshold handed to
                                    // the gesture listener.
                                    int slideDegree = cn_splash_config.getSlide_up_distance();
                                    slideView.interactListener = interactListener;
                                    slideView.bid = bidCn;
                                    slideView.interactType = bidCn.getInteract_type();
                                    slideView.gestureDetector = new GestureDetector(slideView.context, new SlideGestureListener(slideView, slideDegree));
                                    slideView.setOnClickListener(new SlideViewClickListener(slideView));
                                    slideView.setOnTouchListener(new SlideViewTouchListener(slideView));
                                    // Both views pick the target url from their interact type;
                                    // with neither view present the url stays empty.
                                    url = slideView.getUrlByInteractType();
                                }
                            } else if (jumpView != null) {
                                jumpView.setVisibility(View.VISIBLE);
                                jumpView.listener = interactListener;
                                jumpView.bid = bidCn;
                                jumpView.interactType = bidCn.getInteract_type();
                                url = jumpView.getUrlByInteractType();
                            }
                            // click
                            if (cn_splash_config.getClick_area() == 2) {
                                // touch listener
                                splashAdView.container.setOnClickListener(new InteractClickListener(splashAdView, interactListener, url, bidCn));
                                // Touches on the container feed onTouch. This listener and the
                                // click listener above are set only for click area 2.
                                splashAdView.container.setOnTouchListener(new TouchListener(splashAdView, interactListener));
                            }
                        }
                    }
                    // A non-null adLayout is the signal, checked after registerView, that the ad
                    // was built and can be shown.
                    adLayout = splashAdView.container;
                }
            }
        }
        splashAdView.listener = new SplashActionListener() {
            @Override
            public void onUnclickable(String area) {
                // Unclickable events carry the last down position, not the up position.
                eventSender.sendUnClickable(downX, downY, splashSlotId, area);
            }
        };
        // Sends the show-start event. For a non-null layout it also configures the media view and
        // waits for the layout to finish; without one it reports show-end 14 and no view is
        // returned.
        registerView(adLayout, splashAdView.views, bidCn);
        // A null layout has already been reported as show-end 14 by registerView.
        if (adLayout == null) {
            return null;
        }

        // 将广告布局放入开屏容器并开始倒计时
        SplashContentView contentView = splashContentView;
        // The ad layout may only have one parent, so it is detached before being added to the
        // content view's container.
        ViewGroup parent = (ViewGroup) adLayout.getParent();
        if (parent != null) {
            parent.removeView(adLayout);
        }
        contentView.adContainer.addView(adLayout);
        Context contentContext = contentView.context;
        TextView skipView;
        String skipText;
        // The escaped skip text is chosen when the privacy parameters carry a language key or the
        // device locale's language ends with zh; every other case uses Skip.
        if (PrivacyDataInfo.getInstance().getPrivacyDeviceParam().containsKey("language")
                || contentContext.getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
            skipView = contentView.skipTextView;
            skipText = "\u8df3\u8fc7";
        } else {
            skipView = contentView.skipTextView;
            skipText = "Skip";
        }
        skipView.setText(skipText);
        // The tick listener is attached before the animator starts, so the first ticks are not
        // missed.
        contentView.countDownAnimiView.setCountdownTime(contentView.countdownTime);
        contentView.countDownAnimiView.setAddCountDownListener(new CountDownTickListener(contentView));
        CountDownAnimiView countDownView = contentView.countDownAnimiView;
        countDownView.setClickable(false);
        // The animator maps the countdown onto 0..100 linearly, e.g. a 5 second countdown gives a
        // 5000 ms run in which each second advances the value by 20.
        long duration = countDownView.countdownTime * 1000;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 100.0F);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // Zero repeats means one run, after which the end listener fires.
        animator.setRepeatCount(0);
        countDownView.animator = animator;
        animator.addUpdateListener(new CountDownUpdateListener(countDownView));
        countDownView.animator.start();
        // Added right after start; the end callback still fires because the animator cannot finish
        // within this synchronous call.
        countDownView.animator.addListener(new CountDownEndListener(countDownView));
        contentView.adContainer.setVisibility(View.VISIBLE);
        contentView.skipLayout.setVisibility(View.VISIBLE);
        return contentView;
    }

    /**
     * Defaults to muted until setAdOption copies the option in.
     */
    public boolean isMute = true;
    /**
     * Macro name to value map used to fill tracking URLs; built by the load path and extended by
     * each click.
     */
    public Map<String, Long> trackParams;

    /**
     * 准备展现的view，为其中的视频view设置播放参数，并监听布局完成
     */
    public void prepareView(ViewGroup view) {
        // The media view is configured before the layout listener is added, so it has its mute
        // state, video config and progress listener by the time the layout completes.
        Context context = view.getContext();
        try {
            ArrayList<View> clickViews = new ArrayList<>();
            // The child list holds every descendant, and only the first media view found is
            // configured before the loop breaks.
            collectChildViews(view, clickViews);
            for (View clickView : clickViews) {
                if (clickView instanceof TPInnerMediaView) {
                    ((TPInnerMediaView) clickView).setIsMute(isMute);
                    ((TPInnerMediaView) clickView).setVideoConfig(bidCn, null);
                    ((TPInnerMediaView) clickView).setOnPlayerListener(playerListener);
                    break;
                }
            }
        } catch (Exception e) {
            // A failure while configuring the media view is only logged; the layout listener is
            // still registered.
            Log.v("InnerSDK", "register view click exception:" + e);
        }
        ViewTreeObserver vto = view.getViewTreeObserver();
        if (vto.isAlive()) {
            // LayoutReadyListener receives the manager, the observer and the view, so it can act
            // once the view has been laid out.
            vto.addOnGlobalLayoutListener(new LayoutReadyListener(this, vto, view));
        }
    }

    /**
     * 监听播放进度
     */
    public TPInnerMediaView.OnPlayerListener playerListener = new TPInnerMediaView.OnPlayerListener() {

        @Override
        public void onVideoUpdateProgress(int progress, int duration) {
        }

        @Override
        public void onVideoPlayProgress(int progress) {
            // Every play tick is forwarded as a percentage to the VAST progress tracker.
            reportVideoProgress(InnerSplashMgr.this, progress);
        }

        @Override
        public void onVideoPlayCompletion() {
            Log.v("InnerSDK", "onVideoPlayCompletion");
            // Completion is reported as 100 so the final progress tracking fires even when the
            // last tick was below it.
            reportVideoProgress(InnerSplashMgr.this, 100);
            if (adListener != null) {
                adListener.onVideoEnd();

            }
        }

        @Override
        public void onVideoShowFailed() {
            if (eventSender != null) {
                // Show-end code 24 marks a failed video.
                eventSender.sendShowEndAd(24);
            }
        }


        @Override
        public void onVideoPlayStart() {
            // Reporting 0 at start lets the tracker fire its start-progress URLs before any tick
            // arrives.
            reportVideoProgress(InnerSplashMgr.this, 0);
            if (adListener != null) {
                adListener.onVideoStart();

            }
        }

        @Override
        public void onVideoMute() {
            Log.v("InnerSDK", "onVideoMute");
        }

        @Override
        public void onVideoNoMute() {
            Log.v("InnerSDK", "onVideoNoMute");
        }
    };

    /**
     * Set only through the static setter below.
     */
    public boolean videoFinished = false;

    public static boolean setVideoFinished(InnerSplashMgr mgr, boolean finished) {
        // Returns the value it stores, so a caller can assign and test in one expression.
        mgr.videoFinished = finished;
        return finished;
    }

    /**
     * 视频进度上报
     *
     * @param progress 播放进度
     */
    public static void reportVideoProgress(InnerSplashMgr mgr, int progress) {
        // Progress goes out only while adHolder is set, and only for this manager's bid.
        if (mgr.adHolder != null) {
            VastProgressTracker.getInstance().sendProgressTracking(progress, mgr.bidCn);
        }
    }

    public void collectChildViews(ViewGroup viewGroup, ArrayList<View> views) {
        // The recursion runs before the child is added, so descendants come before their parent; a
        // container holding frame F with media M yields [M, F].
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                collectChildViews((ViewGroup) child, views);
            }
            views.add(child);
        }
    }

    /**
     * 返回当前View是否正常展示
     */
    public static boolean isViewVisible(InnerSplashMgr mgr, View view) {
        // Both checks are needed: getVisibility covers the view itself, isShown covers every
        // ancestor.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            InnerLog.v("InnerSDK", "view is not visible");
            return false;
        }

        // Both sides must exceed 100 px and part of the view must be on screen, e.g. a 100 x 300
        // view is rejected because its width is not greater than 100.
        boolean visible = view.getWidth() > 100 && view.getHeight() > 100 && view.getGlobalVisibleRect(new Rect());
        return visible;
    }

    /**
     * 按交互类型执行点击跳转，并上报点击开始和结束事件
     */
    public boolean onJumpAction(String url, int interactType, String area) {
        // With no context no event is sent, the listener is not told about a click and no jump is
        // made.
        if (context == null) {
            return false;
        }
        // The click start and the listener's clicked callback happen before the jump, so they are
        // reported even if the jump throws.
        if (eventSender != null) {
            eventSender.sendClickAdStart(downX, downY, splashSlotId, area);
        }
        if (adListener != null) {
            adListener.onAdClicked();
        }
        boolean succeed = false;
        try {
            switch (interactType) {
                // Type 2 opens the url as a landing page, then reports the ad closed.
                case 2:
                    openLandingPage(context, url);
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    break;
                // Type 4 tries the url as a deep link and falls back to the action's landing page
                // only when the deep link fails and a landing url exists.
                case 4:
                    if (!openDeepLink(context, url)) {
                        TPPayloadInfo.SeatBid.BidCn.Action action = bidCn.getAction();
                        if (action != null) {
                            String landingpage_url = action.getLandingpage_url();
                            if (!TextUtils.isEmpty(landingpage_url)) {
                                openLandingPage(context, landingpage_url);
                            }
                        }
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    break;
                case 5:
                    // Type 5 reports closed inside the callback; jumpToMiniProgram calls it before
                    // returning, so the close happens within this switch.
                    jumpToMiniProgram(context, new OnWxMiniprogramJumpStatus() {
                        @Override
                        public void onSendFinish(boolean success) {
                            if (!success) {
                                TPPayloadInfo.SeatBid.BidCn.Action action = bidCn.getAction();
                                if (action != null) {
                                    String landingpage_url = action.getLandingpage_url();
                                    if (!TextUtils.isEmpty(landingpage_url)) {
                                        openLandingPage(context, landingpage_url);
                                    }
                                }
                            }
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                    });
                    break;
                case 6: {
                    try {
                        // Type 6 starts the view intent only when some activity can handle it; if
                        // none can, nothing opens but the ad is still reported closed.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        //不设置MIME，系统会自己判断以使用合适的应用程序来打开
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
                break;
                case 3: {
                    // Type 3 does not leave the ad; it freezes the countdown, shows the APK
                    // confirm view and pauses a playing video so the user can decide.
                    CountDownAnimiView countDownView = splashContentView.countDownAnimiView;
                    if (!countDownView.paused) {
                        countDownView.paused = true;
                        // ValueAnimator.pause exists only from KITKAT on; on older devices paused
                        // is set but the animation keeps running.
                        if (PrivacyDataInfo.getInstance().getOSVersion() >= Build.VERSION_CODES.KITKAT) {
                            countDownView.animator.pause();
                        }
                    }
                    InnerUiCallbacks splashAdView = this.splashAdView;
                    if (splashAdView.confirmView != null) {
                        splashAdView.confirmView.setVisibility(View.VISIBLE);
                    }
                    if (splashAdView.mediaView != null && splashAdView.mediaView.isPlaying()) {
                        splashAdView.mediaView.pause();
                    }
                    isPausedForJump = true;
                }
                break;
                default:
                    break;
            }
            // Runs for every type that did not throw, including type 3 and unknown types handled
            // by the default branch.
            if (splashContentView != null) {
                splashContentView.closed = true;
            }
            succeed = true;
        } catch (Throwable throwable) {
            InnerLog.v("InnerSDK", "onJumpAction:" + throwable.getMessage());
        }
        if (eventSender != null) {
            // Click-end code 1 means the switch finished and 32 means it threw; a failed deep link
            // that fell back still counts as 1.
            eventSender.sendClickAdEnd(succeed ? 1 : 32, downX, downY, splashSlotId, area);
        }
        return succeed;
    }


    public boolean openDeepLink(Context activity, String deeplink) {
        // Landing start is tracked on every call, but landing success only when startActivity
        // returned; an empty link returns false without trying.
        TrackingUrlSender.trackLandingStart(bidCn, trackParams);
        boolean succeed = false;
        try {
            if (!TextUtils.isEmpty(deeplink)) {
                Uri uri = Uri.parse(deeplink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // An activity not found error lands in the catch below, leaving succeed false so
                // type 4 falls back to the landing page.
                activity.startActivity(intent);
                succeed = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (succeed) {
            TrackingUrlSender.trackLandingSuccess(bidCn, trackParams);
        }
        return succeed;
    }


    public void openLandingPage(Context context, String url) {
        Intent intent;
        // With the outside-webview setting the url goes to a browser; otherwise the in-app web
        // view activity receives it together with the payload.
        if (InnerSdk.isJumpWebViewOutSide()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        } else {
            intent = new Intent(context, InnerWebViewActivity.class);
            intent.putExtra("inner_adx_url", url);
            intent.putExtra("inner_adx_tp", payloadInfo);
        }
        // NEW_TASK is needed because the context need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not guarded here; a failure to start propagates to the caller's catch.
        context.startActivity(intent);
    }

    /**
     * 跳转至微信小程序
     */
    public void jumpToMiniProgram(Context context, final OnWxMiniprogramJumpStatus listener) {
        // Each missing prerequisite (app id, action, wxoid or wxp) reports false at once, and the
        // caller falls back to the landing page.
        String appId = GlobalInner.getInstance().getWxAppId();
        if (TextUtils.isEmpty(appId)) {
            listener.onSendFinish(false);
            return;
        }
        try {
            TPPayloadInfo.SeatBid.BidCn.Action action = bidCn.getAction();
            if (action == null) {
                listener.onSendFinish(false);
                return;
            }
            String username = action.getWxoid();
            String path = action.getWxp();
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(path)) {
                listener.onSendFinish(false);
                return;
            }
            // Start tracking fires only once all prerequisites are present, before the request is
            // sent.
            TrackingUrlSender.trackMiniProgramStart(bidCn, trackParams);
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = username;
            req.path = path;
            //可选打开 开发版1，体验版2和正式版0，默认为0
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            SendReqCallback callback = new SendReqCallback() {
                @Override
                public void onSendFinish(boolean b) {
                    if (listener != null) {
                        listener.onSendFinish(b);
                    }
                    if (b) {
                        // Success tracking follows the listener, so it fires after the caller has
                        // already reported the ad closed.
                        TrackingUrlSender.trackMiniProgramSuccess(bidCn, trackParams);
                    }
                }
            };
            // The SDK never calls back for a mini-program launch: its result is what sendReq
            // returns (false without WeChat).
            callback.onSendFinish(api.sendReq(req, callback));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any failure while building or sending the request is reported as false so the caller
            // still falls back and closes.
            listener.onSendFinish(false);
        }
    }

    /**
     * Set by the success paths in startLoad and parseAdm and returned by isReady.
     */
    public boolean adReady;

    public void onDestroy() {
        // Only raises the flag; no views, animators or listeners are released here.
        this.destroyed = true;
    }

    public boolean destroyed;


}
