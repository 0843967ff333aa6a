/*
 * Builds ExpressNativeView from native payloads written by ExpressTestSupport. It checks which
 * layout each template type inflates and the design size its resize group carries. It also checks
 * how that group scales the template to a given width and which bid texts are bound. Each
 * clickable part must report its own area to the Recorder. A payload without a render style binds
 * nothing.
 */
package com.tp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.ui.views.ExpressResizeViewGroup;
import com.tp.adx.sdk.util.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpressNativeViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ExpressTestSupport.Recorder recorder = new ExpressTestSupport.Recorder();

    /**
     * Port 1, click type 1, ad type 1 and a video named none.mp4 are fixed; only template type and
     * image count vary.
     */
    private ExpressNativeView view(int templateType, int images) throws Exception {
        TPPayloadInfo info = new Gson().fromJson(ExpressTestSupport.payload(1, templateType, 1, 1, "none.mp4", images), TPPayloadInfo.class);
        return new ExpressNativeView(context, info.getSeatBid().get(0).getBidcn(), info, null, recorder);
    }

    private View find(View view, String id) {
        return view.findViewById(ResourceUtils.getViewIdByName(context, id));
    }

    /** thirdpic, or the media view's row orientation and place: lprt h0, ltrp h1, updt v0, utdp v1. */
    private String layoutOf(ExpressNativeView view) {
        if (find(view, "tp_layout_thirdpic") != null) {
            return "thirdpic";
        }
        // Outside thirdpic, the media view's parent row tells the layouts apart: its orientation
        // gives h or v and the media view's index in it gives 0 or 1.
        LinearLayout row = (LinearLayout) view.mediaView.getParent();
        return (row.getOrientation() == LinearLayout.HORIZONTAL ? "h" : "v") + row.indexOfChild(view.mediaView);
    }

    @Test
    public void eachTemplateTypeInflatesItsLayoutWithItsDesignSize() throws Exception {
        // template type, images, layout, design width, design height
        Object[][] cases = {{1, 0, "h0", 120f, 0f}, {2, 0, "h1", 120f, 0f}, {4, 0, "v1", 320f, 160f},
                {3, 0, "v0", 320f, 160f}, {5, 3, "thirdpic", 320f, 68f}, {5, 2, "h0", 120f, 0f}};
        // Each case is compared as one string so a failure shows the whole row. Type 5 inflates
        // thirdpic only with 3 images; with 2 it takes the h0 layout and type 1's design size.
        for (Object[] c : cases) {
            ExpressNativeView view = view((Integer) c[0], (Integer) c[1]);
            ExpressResizeViewGroup group = (ExpressResizeViewGroup) find(view, "tp_resize_view");
            assertEquals(Arrays.toString(c), Arrays.toString(new Object[]{c[0], c[1], layoutOf(view), group.designWidth, group.designHeight}));
        }
    }

    @Test
    public void theResizeGroupScalesTheTemplateFromItsDesignSizeToTheGivenWidth() throws Exception {
        ExpressNativeView view = view(4, 0);
        View group = find(view, "tp_resize_view");
        // Width 640 exactly on design width 320 gives scale 2. The template is measured at its
        // design size of 320 by 160, scaled by 2, and the group's height becomes 160 times 2, 320.
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View template = ((ExpressResizeViewGroup) group).getChildAt(0);
        assertEquals(320, template.getMeasuredWidth());
        assertEquals(160, template.getMeasuredHeight());
        assertEquals(2f, template.getScaleX(), 0f);
        assertEquals(320, group.getMeasuredHeight());
    }

    @Test
    public void theBidIsBoundAndEachPartReportsItsClick() throws Exception {
        ExpressNativeView view = view(1, 0);
        assertEquals("Title", view.titleView.getText().toString());
        assertEquals("Desc", view.subtitleView.getText().toString());
        assertEquals("Get it", view.ctaButton.getText().toString());
        assertNotNull(view.iconView);

        // Clicks go in the order of the expected list. The media view reports background, the
        // title reports title, the subtitle desc, the CTA button, the icon icon, and the close
        // button only close, with no URL.
        for (String id : new String[]{"tp_mediaview", "tp_title", "tp_subtitle", "tp_btn_cta", "tp_img_icon", "tp_btn_close"}) {
            find(view, id).performClick();
        }
        // Every part reports the same landing URL and interact type 2; only the trailing area
        // differs.
        String click = "click http://adx.example/landing 2 ";
        assertEquals(Arrays.asList(click + "background", click + "title", click + "desc", click + "button", click + "icon", "close"), recorder.calls);
    }

    @Test
    public void withoutARenderStyleOrABidNothingIsBoundOrReported() throws Exception {
        // Renaming the render_style key leaves the view unbound, and a thirdpic view given a null
        // bid records nothing when clicked.
        String payload = ExpressTestSupport.payload(1, 1, 1, 1, "none.mp4", 0).replace("render_style", "none");
        TPPayloadInfo info = new Gson().fromJson(payload, TPPayloadInfo.class);
        assertNull(new ExpressNativeView(context, info.getSeatBid().get(0).getBidcn(), info, null, recorder).titleView);
        new ExpressThirdPicView(context, null, recorder).performClick();
        assertEquals(List.of(), recorder.calls);
    }
}
