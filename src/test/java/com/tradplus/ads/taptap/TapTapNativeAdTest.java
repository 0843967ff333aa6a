/*
 * Drives TapTapNativeAd against stub TapTap SDK classes, with a Robolectric activity set on
 * GlobalTradPlus, and records the ad's callbacks in AdEvents. The tests check which images the ad
 * downloads for each image mode, and how registering clicks swaps the image placeholder for the
 * SDK's ad view while reporting the show, the clicks and the win price. They also cover which
 * registrations a prerendered ad reports as shown or as an error.
 */
package com.tradplus.ads.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tradplus.ads.base.GlobalTradPlus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TapTapNativeAdTest {

    private final AdEvents events = new AdEvents();
    private Activity activity;
    private TapAdNative adNative;

    @Before
    public void setUp() {
        // The activity is set on GlobalTradPlus because click registration needs one; the last
        // test clears it to get the error.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalTradPlus.getInstance().setActivity(activity);
        adNative = TapAdManager.get().createAdNative(activity);
    }

    /**
     * A feed ad with an icon and two images; imageMode chooses between image and video handling.
     */
    private static TapFeedAd feedAd(int imageMode) {
        TapFeedAd feed = new TapFeedAd(4001);
        feed.title = "Game";
        feed.iconUrl = "http://127.0.0.1/icon.png";
        feed.description = "A game";
        feed.imageMode = imageMode;
        feed.imageInfoList = List.of(new ImageInfo("http://127.0.0.1/1.png"), new ImageInfo("http://127.0.0.1/2.png"));
        feed.score = 4.5;
        feed.complianceInfo = new ComplianceInfo("App", "1.0", "Dev", "privacy", "function", "permission");
        return feed;
    }

    @Test
    public void theIconAndOnlyInImageModeOneTheFirstImageAreDownloaded() {
        // Mode 1 downloads the icon and only the first of the two images; mode 2 downloads only
        // the icon.
        TapTapNativeAd ad = new TapTapNativeAd(adNative, feedAd(1), null);
        assertEquals(List.of("http://127.0.0.1/icon.png", "http://127.0.0.1/1.png"), ad.getDownloadImgUrls());

        TapTapNativeAd video = new TapTapNativeAd(adNative, feedAd(2), "Play");
        assertEquals(List.of("http://127.0.0.1/icon.png"), video.getDownloadImgUrls());
    }

    @Test
    public void registeringAVideoAdSwapsThePlaceholderAndReportsTheShowAndClicks() {
        TapFeedAd feed = feedAd(2);
        TapTapNativeAd ad = new TapTapNativeAd(adNative, feed, null);
        ad.setShowListener(events);
        // At registration the ecpm of 300 goes into the win notice as both the expected cost price
        // and the highest loss price.
        ad.setEcpmLevel(300L);
        FrameLayout root = new FrameLayout(activity);
        View image = new View(activity);
        // The view tagged tp_image is the placeholder the ad view replaces, keeping its 100 px
        // width; tp_action tags the call-to-action button.
        image.setTag("tp_image");
        root.addView(image, new FrameLayout.LayoutParams(100, 50));
        Button cta = new Button(activity);
        cta.setTag("tp_action");
        root.addView(cta);
        activity.setContentView(root);

        // Registering reports shown; the button click and the root click each report clicked.
        ad.registerClickView(root, new ArrayList<>(List.of(root)));
        cta.performClick();
        root.performClick();
        assertEquals(List.of("shown", "clicked", "clicked"), events.list);
        assertEquals(Map.of("expect_cost_price", 300, "highest_loss_price", 300), feed.winNotice);
        assertNull(image.getParent());
        assertSame(root, feed.getAdView().getParent());
        assertEquals(100, feed.getAdView().getLayoutParams().width);
    }

    @Test
    public void aPrerenderedAdIsShownAfterRenderButNeedsAFeedAdAndAnActivityToRegisterClicks() {
        TapFeedAdView rendered = new TapFeedAdView(activity);
        // Built from an already rendered view, the ad reports native type 1 and returns that view
        // as its render view.
        TapTapNativeAd ad = new TapTapNativeAd(adNative, rendered);
        ad.setShowListener(events);
        assertEquals(1, ad.getNativeAdType());
        assertSame(rendered, ad.getRenderView());
        // After-render registration reports shown; registerClickView reports an error because
        // there is no feed ad, and again after the activity is cleared.
        ad.registerClickAfterRender(rendered, new ArrayList<>());
        ad.registerClickView(rendered, new ArrayList<>());
        GlobalTradPlus.getInstance().setActivity(null);
        ad.registerClickView(rendered, new ArrayList<>());
        assertEquals(List.of("shown", "error", "error"), events.list);
    }
}
