/*
 * These tests cover the privacy-agreement line on the login page. PrivacyTextHelper and
 * PrivacyTextBuilder fill a TextView with the agreement names as clickable, coloured spans, and
 * place the layout inside its RelativeLayout parent from the top, bottom and left offsets. A click
 * notifies LoginState's three listeners and can start PrivacyWebLauncher. Those listeners are
 * static, so setUp installs recorders that append to calls and tearDown removes them;
 * PrefsHelper's cached instance is reset around each test. CheckAuthTool's enable flag and SIM
 * count are checked too.
 */
package com.zalvetia.sdk.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetia.sdk.a.LoginState;
import com.zalvetia.sdk.utils.PreferenceCleaner;
import com.zalvetia.sdk.utils.PrefsHelper;
import com.zalvetia.sdk.utils.PrivacyWebLauncher;
import com.zalvetia.sdk.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTextTest {

    private static final String OP = LoginState.operatorPrivacyName;
    private final Application context = RuntimeEnvironment.getApplication();
    private final TextView text = new TextView(context);
    private final View layout = new LinearLayout(context);
    private final List<String> calls = new ArrayList<>();
    private final LoginUIConfig config = new LoginUIConfig();

    @Before
    public void setUp() {
        // The parent gives layout RelativeLayout.LayoutParams, which rules() casts to.
        new RelativeLayout(context).addView(layout);
        // This operator name appears in the helper's default closing text.
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperatorName("移动");
        config.clauseName = "用户协议";
        config.clauseNameTwo = "隐私政策";
        config.clauseNameThree = "儿童政策";
        // Each recorder writes its arguments into one string, so both the order and the content of
        // the calls can be compared.
        LoginState.privacyStatusListener = (index, name, tranId) -> calls.add("status " + index + " " + name + " " + tranId);
        LoginState.authPageActionListener = (action, index, message) -> calls.add("action " + action + " " + index + " " + message);
        LoginState.privacyClickListener = (url, name) -> calls.add("click " + url + " " + name);
    }

    @After
    public void tearDown() {
        LoginState.privacyStatusListener = null;
        LoginState.authPageActionListener = null;
        LoginState.privacyClickListener = null;
    }

    /** PrefsHelper keeps the first context for good; each test binds it to its own application. */
    @Before
    @After
    public void freshPrefs() {
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
    }

    /**
     * Red is the link colour and gray the base text colour, and "tx" comes back as the tranId in
     * the callbacks. The return value is the plain text without spans.
     */
    private String helper(int top, int bottom, int left) {
        PrivacyTextHelper.setupPrivacyText(config, context, text, config.clauseName, config.clauseNameTwo, config.clauseNameThree,
                "u1", "u2", "u3", Color.RED, Color.GRAY, layout, top, bottom, left, "tx");
        return text.getText().toString();
    }

    private ClickableSpan[] spans() {
        Spanned s = (Spanned) text.getText();
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        // Sorted by start offset so that index i is the i-th link in reading order.
        Arrays.sort(spans, (a, b) -> s.getSpanStart(a) - s.getSpanStart(b));
        return spans;
    }

    private List<String> links() {
        Spanned s = (Spanned) text.getText();
        List<String> links = new ArrayList<>();
        for (ClickableSpan span : spans()) {
            links.add(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString());
        }
        return links;
    }

    /** The rules ALIGN_PARENT_TOP/BOTTOM, CENTER_HORIZONTAL, ALIGN_PARENT_LEFT and the margins. */
    private String rules() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        return (lp.getRule(RelativeLayout.ALIGN_PARENT_TOP) != 0 ? "top" : "bottom")
                + (lp.getRule(RelativeLayout.CENTER_HORIZONTAL) != 0 ? " center" : "")
                + (lp.getRule(RelativeLayout.ALIGN_PARENT_LEFT) != 0 ? " left" : "")
                + " " + lp.leftMargin + "," + lp.topMargin + "," + lp.rightMargin + "," + lp.bottomMargin + " w" + lp.width;
    }

    @Test
    public void helperBuildsTheFourLayoutsWithDefaultTextsAndOneLinkPerClause() {
        String tail = "并授权移动获取本机号码";
        // Top -1 means the layout is placed from the bottom. By default the operator clause comes
        // first, the joiners are 和 then 、, and each name's link span includes its 《》 marks.
        assertEquals("同意《" + OP + "》和《用户协议》、《隐私政策》、《儿童政策》" + tail, helper(-1, 30, -1));
        assertEquals(Arrays.asList("《" + OP + "》", "《用户协议》", "《隐私政策》", "《儿童政策》"), links());
        assertEquals(Color.GRAY, text.getCurrentTextColor());
        // operatorPrivacyAtLast moves the operator's clause to the end, and the joiners follow the
        // new order.
        config.operatorPrivacyAtLast = true;
        assertEquals("同意《用户协议》和《隐私政策》、《儿童政策》、《" + OP + "》" + tail, helper(-1, 30, -1));
        assertEquals(Arrays.asList("《用户协议》", "《隐私政策》", "《儿童政策》", "《" + OP + "》"), links());
        // privacySmhHidden drops the 《》 marks from both the text and the links.
        config.privacySmhHidden = true;
        assertEquals("同意用户协议和隐私政策、儿童政策、" + OP + tail, helper(-1, 30, -1));
        assertEquals(Arrays.asList("用户协议", "隐私政策", "儿童政策", OP), links());
        config.operatorPrivacyAtLast = false;
        assertEquals("同意" + OP + "和用户协议、隐私政策、儿童政策" + tail, helper(-1, 30, -1));
        assertEquals(Arrays.asList(OP, "用户协议", "隐私政策", "儿童政策"), links());
    }

    @Test
    public void helperTakesAllFivePiecesOnceOneIsSetAndSkipsAnEmptyClause() {
        // Once the head is set, the unset middle and tail pieces add nothing. The empty second
        // clause is skipped along with its link.
        config.privacyTextHead = "阅读并同意";
        config.clauseNameTwo = "";
        assertEquals("阅读并同意《" + OP + "》《用户协议》《儿童政策》", helper(-1, 30, -1));
        assertEquals(Arrays.asList("《" + OP + "》", "《用户协议》", "《儿童政策》"), links());
    }

    @Test
    public void helperPlacesTheContainerForEachOffsetCombination() {
        // Trace: bottom 30 with left -1 centres the layout with margins 40,0,60,30. Left 20 aligns
        // it left with 20 on both sides. Centring wins over left 20 when
        // privacyGravityHorizontalCenter is set. Top 50 moves the margin to the top, and w-2 is
        // WRAP_CONTENT.
        helper(-1, 30, -1);
        assertEquals("bottom center 40,0,60,30 w-2", rules());
        helper(-1, 30, 20);
        assertEquals("bottom left 20,0,20,30 w-2", rules());
        config.privacyGravityHorizontalCenter = true;
        config.privacyWidth = 200;
        helper(-1, 30, 20);
        assertEquals("bottom center 20,0,20,30 w200", rules());
        helper(50, 30, -1);
        assertEquals("top center 40,50,60,0 w200", rules());
        config.privacyGravityHorizontalCenter = false;
        helper(50, 30, 20);
        assertEquals("top left 20,50,20,0 w200", rules());
    }

    @Test
    public void helperClickTellsTheListenersInOrderAndOpensThePage() {
        // The first title replaces the name of clause 1 (《用户协议》) in the callbacks and on the page.
        config.privacyTitleArray = new String[]{"标题一"};
        helper(-1, 30, -1);
        spans()[1].onClick(text);
        assertEquals(Arrays.asList("status 1 标题一 tx", "action 1 1 标题一|tx", "click u1 标题一"), calls);
        Intent page = shadowOf(context).getNextStartedActivity();
        assertEquals("u1 标题一", page.getStringExtra("url") + " " + page.getStringExtra("title"));
        // The page activity is started from the captured intent to check that its WebView loads
        // the url and the activity takes the title.
        PrivacyWebLauncher activity = Robolectric.buildActivity(PrivacyWebLauncher.class, page).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("u1 标题一", shadowOf(web).getLastLoadedUrl() + " " + activity.getTitle());

        calls.clear();
        // With privacyActivityEnabled false the listeners still hear of the click, but no page is
        // started. Clause 2 has no title in the array, so its own name is reported.
        config.privacyActivityEnabled = false;
        helper(-1, 30, -1);
        spans()[2].onClick(text);
        assertEquals("status 2 隐私政策 tx", calls.get(0));
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void builderListsTheAgreementsLinksThemAndTellsTheListenersOnAClick() {
        config.privacyTextMidOne = "及";
        // Each bean supplies its name, url, colour and the joiner after it. A colour of 0 falls
        // back to the red link colour, as the colour check below shows.
        config.morePrivacy = Arrays.asList(new ConfigPrivacyBean("用户协议", "u1", 0, "和"),
                new ConfigPrivacyBean("隐私政策", "u2", Color.BLUE, ""));
        PrivacyTextBuilder.setPrivacyText(config, context, text, Color.RED, Color.GRAY, layout, -1, 30, -1, "ex");
        assertEquals("同意《" + OP + "》及《用户协议》和《隐私政策》并授权Guopan获取本机号码", text.getText().toString());
        assertEquals(Arrays.asList("《" + OP + "》", "《用户协议》", "《隐私政策》"), links());
        Spanned s = (Spanned) text.getText();
        ForegroundColorSpan[] colours = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        Arrays.sort(colours, (a, b) -> s.getSpanStart(a) - s.getSpanStart(b));
        assertEquals(Arrays.asList(Color.RED, Color.RED, Color.BLUE),
                Arrays.asList(colours[0].getForegroundColor(), colours[1].getForegroundColor(), colours[2].getForegroundColor()));
        assertEquals("bottom center 40,0,60,30 w-2", rules());

        spans()[1].onClick(text);
        assertEquals(Arrays.asList("status 1 用户协议 ex", "action 1 1 用户协议|ex", "click u1 用户协议"), calls);
        assertEquals("u1", shadowOf(context).getNextStartedActivity().getStringExtra("url"));

        // The operator comes last without marks, and setting the head leaves out the closing text.
        config.operatorPrivacyAtLast = true;
        config.privacySmhHidden = true;
        config.privacyTextHead = "读";
        PrivacyTextBuilder.setPrivacyText(config, context, text, Color.RED, Color.GRAY, layout, 50, 30, 20, "ex");
        assertEquals("读用户协议和隐私政策" + OP, text.getText().toString());
        assertEquals(Arrays.asList("用户协议", "隐私政策", OP), links());
        assertEquals("top left 20,50,20,0 w-2", rules());
    }

    @Test
    public void aFirstSetupThatFailsBeforeItsTextIsBuiltLeavesTheViewAsItWas() {
        text.setText("old");
        // With the static spannableText cleared and a null config, neither call gets as far as
        // replacing the text.
        ReflectionHelpers.setStaticField(PrivacyTextHelper.class, "spannableText", null);
        PrivacyTextHelper.setupPrivacyText(null, context, text, null, null, null, null, null, null, 0, 0, layout, 0, 0, 0, "tx");
        ReflectionHelpers.setStaticField(PrivacyTextBuilder.class, "spannableText", null);
        PrivacyTextBuilder.setPrivacyText(null, context, text, 0, 0, layout, -1, 0, -1, "ex");
        assertEquals("old", text.getText().toString());
    }

    @Test
    public void checkAuthToolReadsTheEnableFlagAndCountsReadySims() {
        CheckAuthTool tool = new CheckAuthTool();
        // The flag reads true while nothing is stored under the key.
        assertEquals(true, tool.checkAuthEnable(context));
        SpUtils.put(context, PreferenceCleaner.AUTH_ENABLE_KEY, false);
        assertEquals(false, tool.checkAuthEnable(context));

        TelephonyManager manager = context.getSystemService(TelephonyManager.class);
        // Of two slots, only the one in SIM_STATE_READY is counted.
        shadowOf(manager).setPhoneCount(2);
        shadowOf(manager).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(manager).setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(1, tool.currentSimCounts(context));
    }
}
