/*
 * Builds the clickable agreement sentence for a login screen and positions its container.
 * setPrivacyText gathers the operator agreement from LoginState and any extra entries from the
 * config into one list. It joins the head text, each name (optionally wrapped in 《》) with its
 * separator, and the tail. It then marks each name with a click span and a color span, and hands
 * layout to layoutPrivacyView. The text is held in two static fields that every call overwrites,
 * so calls share state and should not overlap.
 */
package com.zalvetia.sdk.tool;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvetia.sdk.a.LoginState;
import com.zalvetia.sdk.utils.DensityUtils;
import com.zalvetia.sdk.utils.ErrorMessages;
import com.zalvetia.sdk.utils.LogUtil2;
import com.zalvetia.sdk.utils.PrivacyWebLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议设置
 */


public class PrivacyTextBuilder {
    /**
     * Plain text of the sentence most recently built; replaced at the start of each build.
     */
    private static StringBuilder textBuilder;
    /**
     * Styled copy of textBuilder that the spans are attached to; cleared in the finally block
     * after each call.
     */
    private static SpannableStringBuilder spannableText;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Marks only the first occurrence of span in the whole text, so earlier text that contains the
     * same string takes the span instead; an empty text or empty span adds nothing.
     */
    static void applyPrivacySpan(Context context, SpannableStringBuilder spannableText, String span,
                                 int color, boolean underline, View.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(spannableText) && !span.isEmpty()) {
            int start = spannableText.toString().indexOf(span);
            int end = start + span.length();
            spannableText.setSpan(new PrivacyClickableSpan(context, underline, onClickListener), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Both spans cover [start, end) with SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at
            // start would take the style but text inserted at end would not.
            spannableText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * A value of -1 for marginLeft or marginTop means "not set". Each of the four set/unset
     * combinations picks its own margins and anchors. With no top margin, the view is anchored to
     * the parent bottom and marginBottom becomes the bottom margin. Otherwise it is anchored to
     * the top and marginTop becomes the top margin.
     */
    private static void layoutPrivacyView(Context context, View privacyLayout, float marginTop, float marginBottom, float marginLeft, LoginUIConfig loginUIConfig) {
        ViewGroup.LayoutParams layoutParams = privacyLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only the width and height carry over into the new MarginLayoutParams; its margins start
        // at zero until the branch below sets them.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        // Converted even when a value is -1, but a branch only uses a value whose "set" flag it
        // checks.
        int marginTopPX = dpToPx(context, marginTop);
        int marginBottomPX = dpToPx(context, marginBottom);
        int marginLeftPX = dpToPx(context, marginLeft);
        // The four branches cover every combination, so exactly one runs; for example, marginTop
        // -1, marginBottom 20, marginLeft 16 takes the second branch with margins (16dp, 0, 0,
        // 20dp).
        if (marginLeft == -1 && marginTop == -1) {
            marginLayoutParams.setMargins(0, 0, 0, marginBottomPX);
        } else if (marginLeft != -1 && marginTop == -1) {
            marginLayoutParams.setMargins(marginLeftPX, 0, 0, marginBottomPX);
        } else if (marginLeft == -1 && marginTop != -1) {
            marginLayoutParams.setMargins(0, marginTopPX, 0, 0);
        } else if (marginLeft != -1 && marginTop != -1) {
            marginLayoutParams.setMargins(marginLeftPX, marginTopPX, 0, 0);
        }

        // Top and bottom margins carry over from the step above, while the left and right margins
        // set below overwrite the left one.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);

        if (marginLeft == -1 && marginTop == -1) {
            // With no left margin, the defaults are 40dp left and 60dp right, and the view is
            // centered horizontally.
            relativeLayoutParams.leftMargin = DensityUtils.dpToPx(context, 40);
            relativeLayoutParams.rightMargin = DensityUtils.dpToPx(context, 60);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (marginLeft != -1 && marginTop == -1) {
            // A given left margin is also used on the right, so the inset is the same on both
            // sides.
            relativeLayoutParams.leftMargin = DensityUtils.dpToPx(context, marginLeft);
            relativeLayoutParams.rightMargin = DensityUtils.dpToPx(context, marginLeft);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // A null config falls back to left alignment.
            if (loginUIConfig != null && loginUIConfig.isPrivacyGravityHorizontalCenter()) {
                relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        } else if (marginLeft == -1 && marginTop != -1) {
            relativeLayoutParams.leftMargin = DensityUtils.dpToPx(context, 40);
            relativeLayoutParams.rightMargin = DensityUtils.dpToPx(context, 60);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (marginLeft != -1 && marginTop != -1) {
            relativeLayoutParams.leftMargin = DensityUtils.dpToPx(context, marginLeft);
            relativeLayoutParams.rightMargin = DensityUtils.dpToPx(context, marginLeft);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if (loginUIConfig != null && loginUIConfig.isPrivacyGravityHorizontalCenter()) {
                relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        }


        // -1 means no fixed width; any other value is taken as dp and replaces WRAP_CONTENT.
        if (loginUIConfig != null && loginUIConfig.getPrivacyWidth() != -1) {
            relativeLayoutParams.width = DensityUtils.dpToPx(context, loginUIConfig.getPrivacyWidth());
        }
        // The anchor rules only take effect when the parent of privacyLayout is a RelativeLayout.
        privacyLayout.setLayoutParams(relativeLayoutParams);
    }

    /**
     * Builds "head + each agreement name + its separator + tail", links each name, and positions
     * privacyLayout.
     */
    public static void setPrivacyText(LoginUIConfig loginUIConfig, Context context, TextView mPrivacyTv, int mCheckedTextColor, int privacyTextColor,
                                      View privacyLayout, int marginTop, int marginBottom, int marginLeft, String extra) {
        // If anything in the build throws, for example when loginUIConfig is null, the exception
        // is printed and the remaining steps are skipped.
        try {
            List<ConfigPrivacyBean> privacyProperties = new ArrayList<>();

            // 运营商协议
            if (!loginUIConfig.isOperatorPrivacyAtLast()) {
                // Placed first unless configured last; in this case getPrivacyTextMidOne is the
                // text between it and the next name.
                privacyProperties.add(new ConfigPrivacyBean(LoginState.operatorPrivacyName, LoginState.operatorPrivacyUrl, mCheckedTextColor, loginUIConfig.getPrivacyTextMidOne()));
            }
            if (loginUIConfig.getMorePrivacy() != null) {
                privacyProperties.addAll(loginUIConfig.getMorePrivacy());
            }
            if (loginUIConfig.isOperatorPrivacyAtLast()) {
                // As the last entry, its separator is empty, so the tail follows its name
                // directly.
                privacyProperties.add(new ConfigPrivacyBean(LoginState.operatorPrivacyName, LoginState.operatorPrivacyUrl, mCheckedTextColor, ""));
            }

            String head, tail;
            // The defaults apply only when both head and end are empty; if only one of them is
            // set, both configured values are used as they are.
            if (ErrorMessages.isEmpty(loginUIConfig.getPrivacyTextHead()) &&
                    ErrorMessages.isEmpty(loginUIConfig.getPrivacyTextEnd())) {
                head = "同意";
                tail = "并授权" + DeviceInfo.getAppName(context) + "获取本机号码";
            } else {
                head = loginUIConfig.getPrivacyTextHead();
                tail = loginUIConfig.getPrivacyTextEnd();
            }

            // Example: head "同意", entries A with separator "和" and B with "", brackets on, gives
            // "同意《A》和《B》" followed by the tail.
            textBuilder = new StringBuilder();
            textBuilder.append(head);
            for (int i = 0; i < privacyProperties.size(); i++) {
                String privacyS = loginUIConfig.isPrivacySmhHidden() ?
                        privacyProperties.get(i).getName() :
                        "《" + privacyProperties.get(i).getName() + "》";
                textBuilder.append(privacyS);
                textBuilder.append(privacyProperties.get(i).getMidStr());
            }
            textBuilder.append(tail);
            spannableText = new SpannableStringBuilder(textBuilder.toString());

            for (int i = 0; i < privacyProperties.size(); i++) {
                // Must produce exactly the string appended in the first loop, or applyPrivacySpan
                // will search for text that is not there.
                String privacyS = loginUIConfig.isPrivacySmhHidden() ?
                        privacyProperties.get(i).getName() :
                        "《" + privacyProperties.get(i).getName() + "》";
                // A color of 0 means "not set", and the name falls back to mCheckedTextColor.
                int color = privacyProperties.get(i).getColor();
                String privacyUrl = privacyProperties.get(i).getUrl();
                String privacyTitle = privacyProperties.get(i).getTitle();
                // The index is this entry's position in privacyProperties, so the operator
                // agreement is 0 when placed first and the last index when placed last.
                final int index = i;

                applyPrivacySpan(context, spannableText, privacyS, color == 0 ? mCheckedTextColor : color,
                        loginUIConfig.isPrivacyNameUnderline(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Each callback is checked for null on its own and they run in
                                    // order: status listener, page-action listener with code 1 and
                                    // "title|extra", click listener, then the built-in web page if
                                    // it is enabled.
                                    if (LoginState.privacyStatusListener != null) {
                                        // Appending "" turns a null title into the string "null"
                                        // instead of passing null.
                                        LoginState.privacyStatusListener.getOnClickPrivacyStatus(index, privacyTitle + "", extra);
                                    }
                                    if (LoginState.authPageActionListener != null) {
                                        LoginState.authPageActionListener.setAuthPageActionListener(1, index, privacyTitle + "|" + extra);
                                    }

                                    if (LoginState.privacyClickListener != null) {
                                        LoginState.privacyClickListener.onClick(privacyUrl, privacyTitle);
                                    }

                                    if (loginUIConfig.isPrivacyActivityEnabled()) {
                                        PrivacyWebLauncher.open(context, privacyUrl, privacyTitle);
                                    }
                                } catch (Exception e) {
                                    // An exception from any step ends the remaining steps of this
                                    // click and is logged rather than propagated to the view.
                                    e.printStackTrace();
                                    LogUtil2.d("ExceptionLoginTask", "clickableSpan1 Exception_e=", e);
                                }
                            }
                        });
            }
            // Runs after all spans are attached, and before the text is set on the view.
            layoutPrivacyView(context, privacyLayout, marginTop, marginBottom, marginLeft, loginUIConfig);
            // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
            mPrivacyTv.setMovementMethod(LinkMovementMethod.getInstance());
            mPrivacyTv.setTextColor(privacyTextColor);
            // Keeps the tapped name from showing a background highlight.
            mPrivacyTv.setHighlightColor(Color.TRANSPARENT);
            if (loginUIConfig.isPrivacyOffsetGravityLeft()) {
                mPrivacyTv.setGravity(Gravity.LEFT);
            } else {
                mPrivacyTv.setGravity(Gravity.CENTER);
            }
            mPrivacyTv.setText(spannableText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs even after setText, so the shared builder is emptied once every call
            // finishes. It is still null when the first call fails before building it.
            if (spannableText != null) {
                spannableText.clear();
                spannableText.clearSpans();
            }
        }
    }

    /**
     * Forwards a tap on a name to its listener and sets how the linked text is drawn.
     */
    static class PrivacyClickableSpan extends ClickableSpan {

        private boolean underline;
        private Context context;
        private View.OnClickListener onClickListener;

        public PrivacyClickableSpan(Context context, boolean underline, View.OnClickListener onClickListener) {
            this.context = context;
            this.underline = underline;
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View widget) {
            // Calls the listener first, then sets the highlight to transparent again on the tapped
            // TextView.
            onClickListener.onClick(widget);
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            try {
                // The config's underline flag decides whether the name is underlined.
                if (underline) {
                    ds.setUnderlineText(true);
                } else {
                    ds.setUnderlineText(false); // 去除超链接的下划线
                }
                // Sets the paint color to transparent; the visible color of the name comes from
                // the ForegroundColorSpan that applyPrivacySpan adds over the same range.
                ds.setColor(Color.TRANSPARENT);
                // Removes any shadow layer from the linked text.
                ds.clearShadowLayer();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
