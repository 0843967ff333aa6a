/*
 * Runs one full-screen ad whose data was registered under the "adUnitId" intent extra. It shows
 * either a static image with a 30-second countdown or a video in the media view. Both end on a
 * second end card once the countdown runs out or onVideoCompleted is called. Clicks from the
 * action bar, slide area, end card and APK dialog all pass through interactListener into
 * handleClickAction. That method picks a web page, APK dialog, deep link, mini program or view
 * intent, and reports click start/end events and tracking URLs. Touch points, stage, mute and
 * reward flags are fields shared with helper listener classes, and close or skip fires the reward
 * and closed callbacks before finishing.
 */
package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tp.ads.ApkActionCallbacks;
import com.tp.ads.ApkConfirmDialog;
import com.tp.ads.AdTitleClickListener;
import com.tp.ads.FullScreenActionClickListener;
import com.tp.ads.FullScreenSlideClickListener;
import com.tp.ads.FullScreenSlideGestureListener;
import com.tp.ads.FullScreenSlideTouchListener;
import com.tp.ads.ImageLoadCallback;
import com.tp.ads.InnerActivityRef;
import com.tp.ads.StringHelper;
import com.tp.ads.ResourceStore;
import com.tp.ads.SecondCardClickListener;
import com.tp.ads.SecondCardCloseDelayTask;
import com.tp.ads.ShowSecondEndCardTask;
import com.tp.ads.TrackingUrlSender;
import com.tp.ads.VastProgressTracker;
import com.tp.ads.VideoPlayerListener;
import com.tp.adx.R;
import com.tp.adx.open.InnerSdk;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.InnerFullScreenMgr;
import com.tp.adx.sdk.bean.TPFullScreenInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.views.reward.FullScreenActionView;
import com.tp.adx.sdk.ui.views.reward.FullScreenSlideView;
import com.tp.adx.sdk.ui.views.reward.InnerSecondEndCardView;
import com.tp.adx.sdk.util.Audio;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.adx.sdk.util.ResourceUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Also the click handler for its own mute, close, countdown, end-card and media views; each click
 * compares the view id against ids looked up by resource name.
 */
public class InnerActivity extends Activity implements View.OnClickListener {
    public static final int NONE = 0;
    /**
     * Countdown tick for image ads: it decrements on the task manager's thread handler, then
     * updates the label and reposts from the main thread, so countdownSeconds is touched from two
     * threads.
     */
    public Runnable countdownRunnable;
    /**
     * Bridge given to the action bar, slide view, media view and second end card; it turns their
     * close, touch and click reports into activity actions.
     */
    public InnerUiCallbacks.InteractListener interactListener;
    public TPPayloadInfo.SeatBid.BidCn bidInfo;
    public String imageUrl;
    /**
     * Macro values substituted into tracking URLs; built in onCreate and filled with touch data on
     * each click of types 1 and 3.
     */
    public Map<String, Long> trackParams;
    public InnerSendEventMessage sendEventMessage;
    public TPInnerMediaView mediaView;
    
    public ImageView muteView;
    public boolean mute;
    
    public ImageView closeView;
    /**
     * Reward mode; only the value 1 makes close paths fire onReward after the reward was earned,
     * and only 1 keeps closeLayout visible.
     */
    public int rewardType;
    
    public LinearLayout closeLayout;
    public TextView countdownView;
    
    public TPInnerAdListener adListener;
    public InnerSecondEndCardView secondEndCard;
    public FullScreenActionView actionView;
    public ImageView endCardImage;
    public ImageView blurImage;
    public Bitmap blurredBitmap;
    public TPPayloadInfo payloadInfo;
    public boolean canSecondCardFullClick;
    /**
     * Elapsed-second count from which the countdown label gains its skip suffix and skipEnabled
     * turns on.
     */
    public int skipTime;
    public ViewGroup mainView;
    public String adUnitId;
    /**
     * Volatile because onDestroy sets it on the main thread while countdown ticks read it on the
     * handler thread.
     */
    public volatile boolean destroyed;
    /**
     * Raw down/up points stored by interactListener.onTouch; they are kept apart from
     * touchX/touchY, which track every dispatched event.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    /**
     * Set by onVideoCompleted or through setRewarded; read only when the ad closes.
     */
    public boolean rewarded;
    public boolean pendingFlag;
    /**
     * Lets a tap on the countdown label close the ad; set by the countdown tick or setSkipEnabled.
     */
    public boolean skipEnabled;
    public ApkConfirmDialog dialog;
    /**
     * Seconds left on the image-ad countdown; it starts at 30 and reaches -1 on the last tick.
     */
    public int countdownSeconds;
    /**
     * Coordinates of the most recent touch event of any kind; every click, close and unclickable
     * event reports them.
     */
    public float touchX;
    public float touchY;
    /**
     * Phase label sent with click and unclickable events: "play01" at start, "endcard01" for image
     * ads, "endcard02" once the second end card shows.
     */
    public String stage = "play01";

    public InnerActivity() {
        // Must match the constant 30 used to compute elapsed seconds in the tick.
        this.countdownSeconds = 30;
        this.countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // A tick can still be queued after onDestroy, here or on the main thread. The
                // destroyed flag stops it from touching views or reposting.
                if (InnerActivity.this.destroyed) {
                    return;
                }
                // Decremented before the main-thread part runs, so the label shows the already
                // reduced value.
                --InnerActivity.this.countdownSeconds;
                InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (InnerActivity.this.destroyed) {
                            return;
                        }
                        // Elapsed seconds plus one: after the first tick countdownSeconds is 29
                        // and n is 2; with skipTime 5 the skip label appears once countdownSeconds
                        // is 26.
                        final int n = 30 - InnerActivity.this.countdownSeconds + 1;
                        if (n >= InnerActivity.this.skipTime) {
                            InnerActivity.this.countdownView.setText(InnerActivity.this.countdownSeconds + "s | 跳过");
                            InnerActivity.this.skipEnabled = true;
                        } else {
                            InnerActivity.this.countdownView.setText(InnerActivity.this.countdownSeconds + "s");
                        }
                        // Reposts while countdownSeconds is still 0 or more, so there are 31
                        // ticks; the one that brings it to -1 ends the ad through
                        // onVideoCompleted.
                        if (InnerActivity.this.countdownSeconds + 1 > 0) {
                            InnerTaskManager.getInstance().getThreadHandler().postDelayed(InnerActivity.this.countdownRunnable, 1000L);
                        } else {
                            onVideoCompleted(InnerActivity.this);
                        }
                    }
                });
            }
        };

        this.interactListener = new InnerUiCallbacks.InteractListener() {
            @Override
            public void onClose() {
                // Close from an embedded view reports zero coordinates, unlike closeAd, which
                // reports the last touch.
                if (InnerActivity.this.sendEventMessage != null) {
                    InnerActivity.this.sendEventMessage.sendCloseAd(0.0f, 0.0f);
                }
                if (InnerActivity.this.adListener != null) {
                    // The reward fires before onAdClosed, and only for reward type 1 after the
                    // reward was earned.
                    if (InnerActivity.this.rewarded && InnerActivity.this.rewardType == 1) {
                        InnerActivity.this.adListener.onReward();
                    }
                    InnerActivity.this.adListener.onAdClosed();
                }
                InnerActivity.this.finish();
            }

            @Override
            public void onTouch(final int x, final int y, final int action) {
                // Other actions leave the stored points unchanged.
                if (action == MotionEvent.ACTION_UP) {
                    InnerActivity.this.upX = x;
                    InnerActivity.this.upY = y;
                } else if (action == MotionEvent.ACTION_DOWN) {
                    InnerActivity.this.downX = x;
                    InnerActivity.this.downY = y;
                }
            }

            @Override
            public void onClick(final String clickUrl, final int clickType, final String area) {
                Log.v("InnerSDK", "onClick");
                // Snapshot of the last points from onTouch; a click with no matching onTouch
                // reuses older or zero values.
                final long downX = InnerActivity.this.downX;
                final long downY = InnerActivity.this.downY;
                final long upX = InnerActivity.this.upX;
                final long upY = InnerActivity.this.upY;
                final int[] location = new int[2];
                // Screen offset of the main layout, used to turn screen points into view-relative
                // ones; without the view it stays (0, 0).
                if (InnerActivity.this.mainView != null) {
                    InnerActivity.this.mainView.getLocationOnScreen(location);
                }
                // payloadInfo is non-null here because onCreate only wires this listener after
                // checking it.
                final TPPayloadInfo.Ext ext = InnerActivity.this.payloadInfo.getExt();
                if (ext != null && ext.getCn_splash_config() != null) {
                    final int click_type = ext.getCn_splash_config().getClick_type();
                    // Touch coordinates are only reported for click and slide interactions
                    if (click_type == 1 || click_type == 3) {
                        InnerActivity.this.trackParams.put("__CLIENT_DOWN_X__", downX);
                        InnerActivity.this.trackParams.put("__CLIENT_DOWN_Y__", downY);
                        InnerActivity.this.trackParams.put("__CLIENT_UP_X__", upX);
                        InnerActivity.this.trackParams.put("__CLIENT_UP_Y__", upY);
                        // Relative point = screen point minus layout origin; for example, a down
                        // at y 800 with the layout at y 100 gives __DOWN_Y__ 700.
                        InnerActivity.this.trackParams.put("__DOWN_X__", downX - location[0]);
                        InnerActivity.this.trackParams.put("__DOWN_Y__", downY - location[1]);
                        InnerActivity.this.trackParams.put("__UP_X__", upX - location[0]);
                        InnerActivity.this.trackParams.put("__UP_Y__", upY - location[1]);
                        final long currentTimeMillis = System.currentTimeMillis();
                        // __TIMESTAMP__ is whole seconds and __TS__ is milliseconds, taken from
                        // the same clock read.
                        InnerActivity.this.trackParams.put("__TIMESTAMP__", currentTimeMillis / 1000L);
                        InnerActivity.this.trackParams.put("__TS__", currentTimeMillis);
                    }
                }
                // The jump and its start/end events run first; click tracking URLs are then sent
                // with the macros filled in above.
                InnerActivity.this.handleClickAction(clickUrl, clickType, area);                
                TrackingUrlSender.sendClickTracking(InnerActivity.this.bidInfo, InnerActivity.this.sendEventMessage, InnerActivity.this.trackParams);
            }
        };
    }

    /**
     * Swaps the playback UI for the second end card: it hides the countdown, mute and close
     * controls, fills the card and shows it. It returns true only when an image URL exists, in
     * which case the image, not the media view, stays behind the card with the blurred frame.
     */
    public final boolean showEndCard() {
        countdownView.setVisibility(View.GONE);
        muteView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);
        
        stage = "endcard02";
        secondEndCard.setVisibility(View.VISIBLE);
        final InnerSecondEndCardView secondEndCard = this.secondEndCard;
        final TPPayloadInfo.SeatBid.BidCn bidInfo = this.bidInfo;
        final boolean canSecondCardFullClick = this.canSecondCardFullClick;
        final InnerUiCallbacks.InteractListener listener = this.interactListener;
        secondEndCard.bidCn = bidInfo;
        secondEndCard.actionListener = listener;
        // Each card field prefers the download-app data and falls back to the ad creative; a field
        // whose value is still empty is hidden.
        final TPPayloadInfo.SeatBid.BidCn.Downloadapp downloadapp = bidInfo.getDownloadapp();
        final TPPayloadInfo.SeatBid.BidCn.Ad ad = bidInfo.getAd();
        String desc = "";
        String icon;
        if (downloadapp != null) {
            icon = downloadapp.getApp_icon();
        } else {
            icon = "";
        }
        if (TextUtils.isEmpty(icon) && ad != null) {
            final TPPayloadInfo.SeatBid.BidCn.Ad.Images logo = ad.getLogo();
            if (logo != null) {
                icon = logo.getUrl();
            }
        }
        if (TextUtils.isEmpty(icon)) {
            secondEndCard.iconView.setVisibility(View.GONE);
        } else {
            InnerImageLoader.getInstance().loadImage(secondEndCard.iconView, icon);
        }
        String name;
        if (downloadapp != null) {
            name = downloadapp.getApp_name();
        } else {
            name = "";
        }
        if (TextUtils.isEmpty(name)) {
            name = ad.getTitle();
        }
        if (TextUtils.isEmpty(name)) {
            secondEndCard.nameView.setVisibility(View.GONE);
        } else {
            secondEndCard.nameView.setText(name);
        }
        if (downloadapp != null) {
            desc = downloadapp.getApp_intro();
        }
        if (TextUtils.isEmpty(desc)) {
            desc = ad.getDesc();
        }
        if (TextUtils.isEmpty(desc)) {
            secondEndCard.descView.setVisibility(View.GONE);
        } else {
            secondEndCard.descView.setText(desc);
        }
        String buttonText;
        // Interact type 3 (the APK dialog path in handleClickAction) gets a fixed download label;
        // other types use the ad's CTA, or another fixed label when that is empty.
        if (bidInfo.getInteract_type() == 3) {
            buttonText = "\u7acb\u5373\u4e0b\u8f7d";
        } else {
            buttonText = ad.getCta();
            if (TextUtils.isEmpty(buttonText)) {
                buttonText = "\u7acb\u5373\u67e5\u770b";
            }
        }
        secondEndCard.getButton.setText(buttonText);
        // A detached card is filled in but never shown or made clickable.
        if (!secondEndCard.detached) {
            InnerTaskManager.getInstance().runOnMainThread(new ShowSecondEndCardTask(secondEndCard));
            if (canSecondCardFullClick) {
                secondEndCard.clickCover.setOnClickListener(new SecondCardClickListener(secondEndCard, listener));
                secondEndCard.clickCover.setVisibility(View.VISIBLE);
                // After 3 seconds SecondCardCloseDelayTask runs on the thread handler for this
                // card, which was made fully clickable through clickCover.
                InnerTaskManager.getInstance().getThreadHandler().postDelayed(new SecondCardCloseDelayTask(secondEndCard), 3000L);
            }
        }
        actionView.setVisibility(View.GONE);
        // The result tells only whether an image backdrop was set; onVideoCompleted ignores it.
        if (!TextUtils.isEmpty(imageUrl)) {
            endCardImage.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            if (blurredBitmap != null) {
                blurImage.setImageBitmap(blurredBitmap);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout and all views below are looked up by resource name, so the ids must exist in
        // the host's resources.
        this.setContentView(ResourceUtils.getLayoutIdByName(this, "tp_activity_layout_inner_fullscreen"));
        final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // Orientation is locked to the shape of the screen at launch: landscape with sensor when
        // wider than tall, otherwise portrait.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.adUnitId = this.getIntent().getStringExtra("adUnitId");
        // Ad data, listener and settings come from the shared messager under this unit id;
        // onDestroy unregisters that id.
        final TPFullScreenInfo info = InnerFullScreenMgr.InnerFullscreenAdMessager.getInstance().getInfo(adUnitId);
        // Taken first, so that a missing payload or bid still reaches the caller as onAdClosed.
        this.adListener = info.getTpInnerAdListener();
        this.payloadInfo = info.getTpPayloadInfo();
        // With no payload or no bid, the activity reports onAdClosed, sends show-end code 24 and
        // finishes right away.
        if (this.payloadInfo == null) {
            if (this.adListener != null) {
                this.adListener.onAdClosed();
            }
        } else {
            this.bidInfo = info.getBidInfo();
            if (this.bidInfo != null) {
                this.adUnitId = info.getAdUnitId();
                this.mute = info.isMute();
                // An explicit unmute from the config is still overridden when the device audio is
                // silent.
                if (!this.mute) {
                    this.mute = Audio.isAudioSilent(this);
                }
                this.rewardType = info.getIsRewared();
                this.sendEventMessage = info.getInnerSendEventMessage();
                this.skipTime = info.getSkipTime();
                this.canSecondCardFullClick = info.isCanSecondCardFullClick();
                this.sendEventMessage = new InnerSendEventMessage(this, this.adUnitId, this.payloadInfo);
                
                this.muteView = (ImageView) this.findViewById(ResourceUtils.getViewIdByName(this, "tp_img_mute"));
                this.muteView.setOnClickListener(this);
                this.closeView = (ImageView)this.findViewById(ResourceUtils.getViewIdByName(this, "tp_img_close"));
                this.closeLayout = (LinearLayout)this.findViewById(ResourceUtils.getViewIdByName(this, "tp_layout_close"));
                this.closeView.setOnClickListener(this);
                this.closeLayout.setOnClickListener(this);
                // Only reward type 1 shows the close layout; the close icon itself stays visible.
                if (this.rewardType != 1) {
                    this.closeLayout.setVisibility(View.GONE);
                }
                final TextView textView = (TextView)this.findViewById(ResourceUtils.getViewIdByName(this, "tp_tv_ad"));
                textView.setOnClickListener(new AdTitleClickListener(this));
                final FullScreenActionView actionView = (FullScreenActionView)this.findViewById(ResourceUtils.getViewIdByName(this, "tp_inner_action"));
                this.actionView = actionView;
                final TPPayloadInfo.SeatBid.BidCn bid = this.bidInfo;
                final TPPayloadInfo payload = this.payloadInfo;
                final InnerUiCallbacks.InteractListener clickListener = this.interactListener;
                // The action bar shares the same interact listener, so its clicks follow the same
                // tracking path as every other click.
                actionView.actionListener = clickListener;
                if (bid != null) {
                    actionView.bid = bid;
                    final TPPayloadInfo.SeatBid.BidCn.Downloadapp downloadapp = bid.getDownloadapp();
                    final TPPayloadInfo.SeatBid.BidCn.Ad actionAd = bid.getAd();
                    bid.getAction();
                    actionView.interactType = bid.getInteract_type();
                    String desc = "";
                    String icon;
                    if (downloadapp != null) {
                        icon = downloadapp.getApp_icon();
                    } else {
                        icon = "";
                    }
                    // Same field fallback as showEndCard, but with null checks on the ad creative.
                    if (TextUtils.isEmpty(icon) && actionAd != null) {
                        final TPPayloadInfo.SeatBid.BidCn.Ad.Images logo = actionAd.getLogo();
                        if (logo != null) {
                            icon = logo.getUrl();
                        }
                    }
                    if (TextUtils.isEmpty(icon)) {
                        actionView.iconView.setVisibility(View.GONE);
                    } else {
                        InnerImageLoader.getInstance().loadImage(actionView.iconView, icon);
                    }
                    String name;
                    if (downloadapp != null) {
                        name = downloadapp.getApp_name();
                    } else {
                        name = "";
                    }
                    if (TextUtils.isEmpty(name) && actionAd != null) {
                        name = actionAd.getTitle();
                    }
                    if (TextUtils.isEmpty(name)) {
                        actionView.titleView.setVisibility(View.GONE);
                    } else {
                        actionView.titleView.setText(name);
                    }
                    if (downloadapp != null) {
                        desc = downloadapp.getApp_intro();
                    }
                    if (TextUtils.isEmpty(desc) && actionAd != null) {
                        desc = actionAd.getDesc();
                    }
                    if (TextUtils.isEmpty(desc)) {
                        actionView.descView.setVisibility(View.GONE);
                    } else {
                        actionView.descView.setText(desc);
                    }
                    String buttonText;
                    if (bid.getInteract_type() == 3) {
                        buttonText = "\u7acb\u5373\u4e0b\u8f7d";
                    } else {
                        buttonText = actionAd != null ? actionAd.getCta() : null;
                        if (TextUtils.isEmpty(buttonText)) {
                            buttonText = "\u7acb\u5373\u67e5\u770b";
                        }
                    }
                    actionView.downloadButton.setText(buttonText);
                    final TPPayloadInfo.Ext ext = payload.getExt();
                    if (ext != null) {
                        final TPPayloadInfo.Ext.CnSplashConfig cnSplashConfig = ext.getCn_splash_config();
                        // Click type 3 enables the slide-up gesture area
                        if (cnSplashConfig != null && cnSplashConfig.getClick_type() == 3) {
                            final FullScreenSlideView slideView = actionView.slideView;
                            final int slideUpDistance = cnSplashConfig.getSlide_up_distance();
                            slideView.actionListener = clickListener;
                            slideView.bid = bid;
                            slideView.interactType = bid.getInteract_type();
                            // The slide-up distance from the config goes to the gesture listener,
                            // which decides when a swipe counts as a click.
                            slideView.gestureDetector = new GestureDetector(slideView.context, new FullScreenSlideGestureListener(slideView, slideUpDistance));
                            slideView.setOnClickListener(new FullScreenSlideClickListener(slideView));
                            slideView.setOnTouchListener(new FullScreenSlideTouchListener(slideView));
                            actionView.slideView.setVisibility(View.VISIBLE);
                        }
                        // Click area 2 makes the whole action bar clickable instead of only its
                        // button.
                        if (cnSplashConfig != null && cnSplashConfig.getClick_area() == 2) {
                            actionView.setOnClickListener(new FullScreenActionClickListener(actionView, clickListener, bid));
                        }
                    }
                }
                
                this.actionView.setOnActionOtherClickListener(new InnerActivityRef(this));

                this.countdownView = (TextView)this.findViewById(ResourceUtils.getViewIdByName(this, "tp_tv_countdown"));
                this.countdownView.setOnClickListener(this);
                this.endCardImage = (ImageView)this.findViewById(ResourceUtils.getViewIdByName(this, "tp_img_endcard"));
                this.secondEndCard = (InnerSecondEndCardView)this.findViewById(ResourceUtils.getViewIdByName(this, "tp_inner_second_endcard"));
                this.blurImage = (ImageView)this.findViewById(ResourceUtils.getViewIdByName(this, "tp_img_blur"));
                this.mainView = (ViewGroup)this.findViewById(ResourceUtils.getViewIdByName(this, "tp_inner_activity_main"));
                this.endCardImage.setOnClickListener(this);
                this.findViewById(ResourceUtils.getViewIdByName(this, "tp_layout_ad")).setOnClickListener(this);
                this.blurImage.setOnClickListener(this);
                this.mediaView = (TPInnerMediaView)this.findViewById(ResourceUtils.getViewIdByName(this, "tp_inner_mediaview"));
                // Only the first image with a non-empty URL is used; it becomes the image ad
                // content and the end-card backdrop.
                final TPPayloadInfo.SeatBid.BidCn.Ad ad = this.bidInfo.getAd();
                if (ad != null) {
                	
                	final List<TPPayloadInfo.SeatBid.BidCn.Ad.Images> imgList = ad.getImages();
                    if (imgList != null && imgList.size() > 0) {
                    	final TPPayloadInfo.SeatBid.BidCn.Ad.Images image = imgList.get(0);
                        if (!TextUtils.isEmpty(image.getUrl())) {
                        	imageUrl = image.getUrl();
                        }
                    }

                    if (!TextUtils.isEmpty(imageUrl)) {
                        // Preloads the image through ImageLoadCallback, separately from the direct
                        // load into endCardImage for image ads.
                        InnerImageLoader.getInstance().loadImage(imageUrl, new ImageLoadCallback(this));
                    }
                }
                this.sendEventMessage.sendShowAdStart();
                // Built before any impression or click can use it; the interact listener reads
                // this map.
                this.trackParams = TrackingUrlSender.buildTrackParams(this.payloadInfo);
                final TPPayloadInfo.SeatBid.BidCn.Ad ad2 = this.bidInfo.getAd();
                if (ad2 == null) {
                    this.reportEndCardMissing();
                    return;
                }
                ad2.getVideo();
                // Ad type 2 is the video path; any other type needs an image URL, or the activity
                // reports code 24 and finishes.
                if (ad2.getAdtype() != 2) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        this.stage = "endcard01";
                        this.endCardImage.setVisibility(View.VISIBLE);
                        this.mediaView.setVisibility(View.GONE);
                        InnerImageLoader.getInstance().loadImage(this.endCardImage, this.imageUrl);
                        // The countdown starts one second after the image appears; its final tick
                        // calls onVideoCompleted, which shows the second end card.
                        InnerTaskManager.getInstance().getThreadHandler().postDelayed(this.countdownRunnable, 1000L);
                        TrackingUrlSender.sendImpressionTracking(this.bidInfo, this.sendEventMessage, this.trackParams);
                        if (this.adListener != null) {
                            this.adListener.onAdImpression();
                        }
                        return;
                    }
                    this.reportEndCardMissing();
                    this.finish();
                } else {
                    // In the video path the media view gets the bid and listener, and
                    // VideoPlayerListener receives playback events; no countdown is posted here.
                    this.mediaView.setVideoConfig(this.bidInfo, this.interactListener);
                    try {
                        // A blurred frame of the video becomes the backdrop behind the player; any
                        // failure here only loses the backdrop.
                        final Bitmap extractVideoFrame = this.extractVideoFrame();
                        if (extractVideoFrame != null) {
                            this.blurredBitmap = BitmapUtil.blurBitmap(this, extractVideoFrame);
                            if (this.blurredBitmap != null) {
                                this.blurImage.setImageBitmap(this.blurredBitmap);
                            }
                        }
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                    }
                    this.mediaView.setIsMute(this.mute);
                    this.updateMuteIcon();
                    this.mediaView.setOnPlayerListener(new VideoPlayerListener(this));
                    this.mediaView.setOnClickListener(this);
                }
                return;
            }
            // Reached only when the payload exists but the bid does not.
            if (this.adListener != null) {
                this.adListener.onAdClosed();
            }
        }
        // Shared exit for the missing-payload and missing-bid cases above.
        this.reportEndCardMissing();
        this.finish();
    }

    /**
     * Returns one frame of the ad's video read through a stream from ResourceStore, or null when
     * there is no ad, video or URL. Failures while reading are thrown to the caller.
     */
    public Bitmap extractVideoFrame() throws IOException {
        final TPPayloadInfo.SeatBid.BidCn.Ad ad = this.bidInfo.getAd();
        FileDescriptor fd = null;
        if (ad == null) {
            return null;
        }
        final TPPayloadInfo.SeatBid.BidCn.Ad.Video video = ad.getVideo();
        if (video == null) {
            return null;
        }
        final String url = video.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Opening the video URL goes through ResourceStore rather than the network.
        final FileInputStream fileInputStream = ResourceStore.getInstance().openStream(url);
        boolean noDescriptor = true;
        if (fileInputStream != null) {
            try {
                fd = fileInputStream.getFD();
                noDescriptor = false;
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // The stream is closed here when its descriptor could not be obtained
        if (noDescriptor && fileInputStream != null) {
            try {
                fileInputStream.close();
            }
            catch (Throwable t2) {
                t2.printStackTrace();
            }
        }
        // The descriptor must stay open while the retriever reads it, which is why the stream is
        // closed only after the frame is taken.
        try {
            mediaMetadataRetriever.setDataSource(fd);
            return mediaMetadataRetriever.getFrameAtTime();
        } finally {
            mediaMetadataRetriever.release();
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
    }

    /**
     * Sends click start, calls onAdClicked, then performs the jump chosen by the interact type. It
     * sends click end with code 1, or 32 if the jump threw, and returns whether it succeeded.
     * Unknown types do nothing yet still count as success.
     */
    public boolean handleClickAction(final String url, final int interactType, final String area) {
        if (this.sendEventMessage != null) {
            this.sendEventMessage.sendClickAdStart(this.touchX, this.touchY, this.stage, area);
        }
        if (this.adListener != null) {
            this.adListener.onAdClicked();
        }
        boolean succeed;
        try {
            switch (interactType) {
                case 2: {
                    this.openWebPage(this, url);
                    break;
                }
                case 3: {
                    // Type 3 asks for confirmation in a dialog; its click re-enters this method,
                    // so a confirmed download sends a second start/end event pair.
                    this.dialog = new ApkConfirmDialog(this, this.bidInfo, new InnerUiCallbacks.InteractListener() {
                        @Override
                        public void onClose() {
                            if (InnerActivity.this.dialog != null) {
                                InnerActivity.this.dialog.dismiss();
                            }
                        }

                        @Override
                        public void onTouch(final int x, final int y, final int action) {
                        }

                        @Override
                        public void onClick(final String url, final int interactType, final String area) {
                            InnerActivity.this.handleClickAction(url, interactType, area);
                        }
                    }, new ApkActionCallbacks.ActionListener() {
                        @Override
                        public void onStart() {
                        }
                        
                        @Override
                        public void onSuccess() {
                            // Install outcomes from the dialog only fire tracking URLs; they do
                            // not change this call's result.
                            TrackingUrlSender.trackInstallSuccess(InnerActivity.this.bidInfo, InnerActivity.this.trackParams);
                        }

                        @Override
                        public void onFail() {
                            TrackingUrlSender.trackInstallFailure(InnerActivity.this.bidInfo, InnerActivity.this.trackParams);
                        }
                    });
                    this.dialog.show();
                    break;
                }
                case 4: {
                    // Type 4 treats the URL as a deep link and falls back to the bid's landing
                    // page when it is empty or cannot start.
                    if (!this.openLandingUrl(this, url)) {
                        final TPPayloadInfo.SeatBid.BidCn.Action action = this.bidInfo.getAction();
                        if (action != null) {
                            final String landingpage_url = action.getLandingpage_url();
                            if (!TextUtils.isEmpty(landingpage_url)) {
                                this.openWebPage(this, landingpage_url);
                            }
                        }
                    }
                    break;
                }
                case 5: {
                    // Type 5 opens a mini program; a false result falls back to the landing page
                    // the same way.
                    this.launchMiniProgram(this, new LaunchCallback() {
                        @Override
                        public void onLaunchResult(final boolean success) {
                            if (!success) {
                                final TPPayloadInfo.SeatBid.BidCn.Action action = InnerActivity.this.bidInfo.getAction();
                                if (action != null) {
                                    final String landingpage_url = action.getLandingpage_url();
                                    if (!TextUtils.isEmpty(landingpage_url)) {
                                        InnerActivity.this.openWebPage(InnerActivity.this, landingpage_url);
                                    }
                                }
                            }
                        }
                    });
                    break;
                }
                // Type 6 opens the URL as a view intent only when some activity resolves it; if
                // none does, it is silently skipped but still counts as success.
                case 6: {
                    try {
                        final Uri uri = Uri.parse(url);
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        if (intent.resolveActivity(this.getPackageManager()) != null) {
                            this.startActivity(intent);
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        // A failed start is a failed jump: click end reports 32.
                        throw ex;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            succeed = true;
        }
        catch (Throwable t) {
            InnerLog.v("InnerSDK", StringHelper.newBuilder("onJumpAction:").append(t.getMessage()).toString());
            succeed = false;
        }
        if (this.sendEventMessage != null) {
            // Code 32 marks a jump that threw; any other outcome, including a skipped jump,
            // reports 1.
            this.sendEventMessage.sendClickAdEnd(!succeed ? 32 : 1, this.touchX, this.touchY, this.stage, area);
        }
        return succeed;
    }

    /**
     * Static setters used from outside the class; each returns the value it stored so it can be
     * used inline.
     */
    public static boolean setRewarded(final InnerActivity innerActivity, final boolean rewarded) {
        innerActivity.rewarded = rewarded;
        return rewarded;
    }

    public static boolean setPendingFlag(final InnerActivity innerActivity, final boolean pendingFlag) {
        innerActivity.pendingFlag = pendingFlag;
        return pendingFlag;
    }

    public static boolean setSkipEnabled(final InnerActivity innerActivity, final boolean skipEnabled) {
        innerActivity.skipEnabled = skipEnabled;
        return skipEnabled;
    }

    /**
     * Launches the bid's mini program in its release build through the WeChat open SDK and reports
     * the result to the callback. It reports false at once when no app id is configured, the bid
     * has no action, or the action lacks its id or path, and also on any exception.
     */
    public void launchMiniProgram(final Context context, final LaunchCallback callback) {
        final String wxAppId = GlobalInner.getInstance().getWxAppId();
        if (TextUtils.isEmpty(wxAppId)) {
            callback.onLaunchResult(false);
        } else {
            try {
                final TPPayloadInfo.SeatBid.BidCn.Action action = this.bidInfo.getAction();
                if (action == null) {
                    callback.onLaunchResult(false);
                    return;
                }
                final String wxoid = action.getWxoid();
                final String wxp = action.getWxp();
                if (TextUtils.isEmpty(wxoid) || TextUtils.isEmpty(wxp)) {
                    callback.onLaunchResult(false);
                    return;
                }
                // The start tracker fires before the SDK call, so a failed launch still records a
                // start; success tracking waits for a true result.
                TrackingUrlSender.trackMiniProgramStart(this.bidInfo, this.trackParams);
                final IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
                final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wxoid;
                req.path = wxp;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                final SendReqCallback sendCallback = new SendReqCallback() {
                    @Override
                    public void onSendFinish(final boolean b) {
                        if (callback != null) {
                            callback.onLaunchResult(b);
                        }
                        if (b) {
                            TrackingUrlSender.trackMiniProgramSuccess(InnerActivity.this.bidInfo, InnerActivity.this.trackParams);
                        }
                    }
                };
                // The SDK never calls back for a mini-program launch: its result is what sendReq
                // returns (false without WeChat).
                sendCallback.onSendFinish(api.sendReq(req, sendCallback));
            }
            catch (Throwable t) {
                t.printStackTrace();
                callback.onLaunchResult(false);
            }
        }
    }

    /**
     * Starts an activity for the deep link in a new task and returns whether it started. The start
     * tracker fires even for an empty link, but the success tracker fires only after a start that
     * did not throw.
     */
    public boolean openLandingUrl(final Context context, final String deeplink) {
        TrackingUrlSender.trackLandingStart(this.bidInfo, this.trackParams);
        boolean succeed = false;
        try {
            if (!TextUtils.isEmpty(deeplink)) {
                final Uri uri = Uri.parse(deeplink);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                succeed = true;
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
            succeed = false;
        }
        if (succeed) {
            TrackingUrlSender.trackLandingSuccess(this.bidInfo, this.trackParams);
        }
        return succeed;
    }

    /**
     * Close path for the close icon and skip. With a listener it grants the reward first, sends
     * the close event with the last touch point, then calls onAdClosed; without one it only
     * finishes.
     */
    public final void closeAd() {
        if (this.adListener != null) {
            if (this.rewarded && this.adListener != null && this.rewardType == 1) {
                this.adListener.onReward();
            }
            this.sendEventMessage.sendCloseAd(this.touchX, this.touchY);
            this.adListener.onAdClosed();
        }
        this.finish();
    }

    public void openWebPage(final Context context, final String url) {
        Intent intent;
        // The SDK setting picks between an external browsable view intent and the in-app web
        // activity, which also receives the payload as an extra.
        if (InnerSdk.isJumpWebViewOutSide()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        } else {
            intent = new Intent(context, InnerWebViewActivity.class);
            intent.putExtra("inner_adx_url", url);
            intent.putExtra("inner_adx_tp", this.payloadInfo);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Keeps the icon and the player in step with the mute field; call it after every change to
     * mute.
     */
    public final void updateMuteIcon() {
        if (this.mute) {
            this.muteView.setBackgroundResource(R.drawable.tp_inner_video_mute);
        } else {
            this.muteView.setBackgroundResource(R.drawable.tp_inner_video_no_mute);
        }
        if (this.mediaView != null) {
            this.mediaView.setMute(this.mute);
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // Recorded before dispatch so handlers running inside this dispatch see the current point.
        this.touchX = motionEvent.getX();
        this.touchY = motionEvent.getY();
        InnerLog.v("You click at x = " + motionEvent.getX() + " and y = " + motionEvent.getY());
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Sends show-end with code 24; onCreate uses it whenever it cannot show any content.
     */
    public final void reportEndCardMissing() {
        if (this.sendEventMessage != null) {
            this.sendEventMessage.sendShowEndAd(24);
        }
    }

    @Override
    public void onClick(final View view) {
        // Ids are resolved by name on each click; tp_layout_ad and the blur image fall through
        // every check and send nothing.
        final int id = view.getId();
        if (id == ResourceUtils.getViewIdByName(this, "tp_img_mute")) {
            this.mute = !this.mute;
            this.sendEventMessage.sendUnClickable(this.touchX, this.touchY, this.stage, "mute");
            this.updateMuteIcon();
            return;
        }
        // Close icon and close layout both send a "close" event and close the ad.
        if (id != ResourceUtils.getViewIdByName(this, "tp_layout_close") && id != ResourceUtils.getViewIdByName(this, "tp_img_close")) {
            if (id != ResourceUtils.getViewIdByName(this, "tp_tv_countdown")) {
                if (id != ResourceUtils.getViewIdByName(this, "tp_img_endcard")) {
                    if (id != ResourceUtils.getViewIdByName(this, "tp_inner_mediaview")) {
                        return;
                    }
                }
                this.sendEventMessage.sendUnClickable(this.touchX, this.touchY, this.stage, "background");
            } else {
                // Before skipTime the countdown is only reported as a "time" tap; afterwards the
                // same tap skips and closes.
                if (this.skipEnabled) {
                    this.sendEventMessage.sendUnClickable(this.touchX, this.touchY, this.stage, "skip");
                    this.closeAd();
                    return;
                }
                this.sendEventMessage.sendUnClickable(this.touchX, this.touchY, this.stage, "time");
            }
        } else {
            this.sendEventMessage.sendUnClickable(this.touchX, this.touchY, this.stage, "close");
            this.closeAd();
        }
    }

    @Override
    public void onDestroy() {
        // Set first, so countdown ticks that are still queued stop before views are released.
        this.destroyed = true;
        InnerFullScreenMgr.InnerFullscreenAdMessager.getInstance().unRegister(this.adUnitId);
        if (this.mediaView != null) {
            this.mediaView.release();
        }
        // Recycled here because the bitmap may still back blurImage until the activity is torn
        // down.
        if (this.blurredBitmap != null) {
            this.blurredBitmap.recycle();
            this.blurredBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * Back is blocked because finishing that way would skip onAdClosed and the reward, which only
     * the close and skip paths send.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Swallow the back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * End of playback for both paths: it sends show-end code 1, marks a type-1 reward as earned,
     * shows the second end card, reports onVideoEnd and 100% progress, and releases the player.
     */
    public static void onVideoCompleted(final InnerActivity innerActivity) {
        innerActivity.sendEventMessage.sendShowEndAd(1);
        // Granting is deferred; onReward fires only when the ad is later closed.
        if (innerActivity.rewardType == 1 && !innerActivity.rewarded) {
            innerActivity.rewarded = true;
        }
        innerActivity.showEndCard();
        if (innerActivity.adListener != null) {
            innerActivity.adListener.onVideoEnd();
        }
        if (innerActivity.bidInfo != null) {
            VastProgressTracker.getInstance().sendProgressTracking(100, innerActivity.bidInfo);
        }
        if (innerActivity.mediaView != null) {
            innerActivity.mediaView.release();
        }
    }

    @Override
    public void onPause() {
        // Playback pauses with the activity and resumes in onResume.
        if (this.mediaView != null) {
            this.mediaView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Started only when not already playing, so an extra resume does not restart playback.
        if (this.mediaView != null && !this.mediaView.isPlaying()) {
            this.mediaView.start();
        }
        super.onResume();
    }

    /**
     * Result of a mini-program launch; false sends handleClickAction to the landing-page fallback.
     */
    public interface LaunchCallback {
        void onLaunchResult(final boolean success);
    }
}
