/*
 * Stand-in for the TapTap ad SDK's feed ad (com.tapsdk.tapad): an ad service, so plain. It holds
 * what the ad server sent; once registered it reports the show when its container is on screen
 * and the clicks on the given views. Image mode 2 is a video ad with its own view.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.List;
import java.util.Map;

/**
 * Keeps a feed ad's fields; registerViewForInteraction binds click and creative-click listeners,
 * gives image mode 2 an empty FrameLayout as ad view, and reports show and distinct show together
 * once the container is attached, at once if it already is.
 */
public class TapFeedAd extends TapAd {

    public String title;
    public String iconUrl;
    public String description;
    public int imageMode;
    public List<ImageInfo> imageInfoList;
    public double score;
    public ComplianceInfo complianceInfo;
    private View adView;

    public interface AdInteractionListener {
        void onAdShow(TapFeedAd ad);

        void onDistinctAdShow(TapFeedAd ad);

        void onAdClicked(View view, TapFeedAd ad);

        void onAdCreativeClick(View view, TapFeedAd ad);
    }

    public TapFeedAd(int spaceId) {
        super(new AdRequest.Builder().withSpaceId(spaceId).build(), 0);
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getImageMode() {
        return imageMode;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public double getScore() {
        return score;
    }

    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, View closeView, Map<String, Object> extra, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        if (imageMode == 2) {
            adView = new FrameLayout(activity);
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
            listener.onDistinctAdShow(this);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow(TapFeedAd.this);
                listener.onDistinctAdShow(TapFeedAd.this);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void stopVideoPlay() {
    }
}
