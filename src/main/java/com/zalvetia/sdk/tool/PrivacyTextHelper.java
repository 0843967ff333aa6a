/*
 * Builds the consent sentence on a login page, makes each agreement name in it tappable, and
 * places the text's container inside a RelativeLayout. setupPrivacyText picks the connector words,
 * either from the config or built-in defaults. It joins head, operator agreement name, up to three
 * extra clause names and tail in the order the config chooses. It then finds each name with
 * indexOf and attaches a ClickableSpan over it. Context, config and transaction id are kept in
 * static fields that onPrivacyClick reads when a span is tapped, so each setup call replaces the
 * values that taps on earlier text will use.
 */
package com.zalvetia.sdk.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

/**
 * Holds no instance state: every member is static, and the fields below are shared by all callers.
 */
public class PrivacyTextHelper {


    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast, e.g. 10dp at density 2.75
     * gives 27.5 + 0.5 = 28. The -1 sentinel is converted too (to -2 at that density), but the
     * branches that see -1 never use the converted value.
     */
    private static  int dpToPx(Context context,float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 根据参数配置relativelayout中控件位置，-1表示未设置
     */
    private static void applyLayout(Context context, View view, float marginTop, float marginBottom, float marginLeft, LoginUIConfig uiConfig) {
        // The view must already carry layout params, since width and height are written straight
        // into them; a null here throws and ends setup in the caller's catch.
        ViewGroup.LayoutParams bLP = view.getLayoutParams();
        // you must change the original ViewGroup.LayoutParams to
        // ViewGroup.MarginLayoutParams
        bLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        bLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Wrapping in MarginLayoutParams carries over the WRAP_CONTENT size just set and makes
        // setMargins available.
        ViewGroup.MarginLayoutParams mLP = new ViewGroup.MarginLayoutParams(bLP);
        //布局参数
        int marginTopPx = dpToPx(context, marginTop);
        int marginBottomPx = dpToPx(context, marginBottom);
        int marginLeftPx = dpToPx(context, marginLeft);
        //按照传入控件的左上右下设置
        if (marginLeft == -1 && marginTop == -1) {
            //左上两个参数都没有设置时候
            mLP.setMargins(0, 0, 0, marginBottomPx);//4个参数按顺序分别是左上右下

        } else if (marginLeft != -1 && marginTop == -1) {
            //只设置了左边时候
            mLP.setMargins(marginLeftPx, 0, 0, marginBottomPx);//4个参数按顺序分别是左上右下

        } else if (marginLeft == -1 && marginTop != -1) {
            //只设置了top时候(从上往下)左右居中
            mLP.setMargins(0, marginTopPx, 0, 0);//4个参数按顺序分别是左上右下

        } else if (marginLeft != -1 && marginTop != -1) {
            //左上两个参数都设置了时候
            mLP.setMargins(marginLeftPx, marginTopPx, 0, 0);//4个参数按顺序分别是左上右下

        }
        // The RelativeLayout params copy the top and bottom margins from mLP; the left and right
        // margins are overwritten below in every branch.
        RelativeLayout.LayoutParams relaLP = new RelativeLayout.LayoutParams(mLP);
        // With neither left nor top given, the text sits at the bottom centre with the given
        // bottom margin, inset 40dp on the left and 60dp on the right.
        if (marginLeft == -1 && marginTop == -1) {
            //左上两个参数都没有设置时候初始布局(底部居中)
            relaLP.leftMargin = DensityUtils.dpToPx(context, 40);
            relaLP.rightMargin = DensityUtils.dpToPx(context, 60);

            relaLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relaLP.addRule(RelativeLayout.CENTER_HORIZONTAL);

        } else if (marginLeft != -1 && marginTop == -1) {
            //只设置了左边时候
            relaLP.leftMargin = DensityUtils.dpToPx(context, marginLeft);
            // The right margin mirrors the left one, so a left offset of 20dp insets both sides by
            // 20dp.
            relaLP.rightMargin = DensityUtils.dpToPx(context, marginLeft);

            relaLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Centres horizontally only when the config asks for it; a null config or a false flag
            // pins the view to the parent's left edge.
            if (uiConfig != null && uiConfig.isPrivacyGravityHorizontalCenter()) {
                //居下中
                relaLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                //居下左
                relaLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }

        } else if (marginLeft == -1 && marginTop != -1) {
            //只设置了top时候(从上往下)左右居中
            relaLP.leftMargin = DensityUtils.dpToPx(context, 40);
            // A top offset alone places the view from the top, centred, with the same fixed
            // 40dp/60dp side insets as the default case.
            relaLP.rightMargin = DensityUtils.dpToPx(context, 60);

            relaLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relaLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (marginLeft != -1 && marginTop != -1) {
            //左上两个参数都设置了时候
            relaLP.leftMargin = DensityUtils.dpToPx(context, marginLeft);
            // Both offsets given: the view is placed from the top and the left offset is again
            // applied to both sides.
            relaLP.rightMargin = DensityUtils.dpToPx(context, marginLeft);

            relaLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if (uiConfig != null && uiConfig.isPrivacyGravityHorizontalCenter()) {
                //居上中
                relaLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                //居上左
                relaLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        }

        // A config width other than -1 is a fixed width in dp; otherwise the WRAP_CONTENT width
        // copied from bLP stays.
        if (uiConfig != null && uiConfig.getPrivacyWidth() != -1) {
            //设置了文本宽度固定值
            relaLP.width = DensityUtils.dpToPx(context, uiConfig.getPrivacyWidth());
        }
        //必须调用view.setLayoutParams(RelativeLayout.LayoutParams)
        view.setLayoutParams(relaLP);
    }

    /**
     * The context from the latest setup call, later used by onPrivacyClick to open the agreement
     * page.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * The config from the latest setup call; onPrivacyClick reads its page-opening flag on each
     * tap.
     */
    @SuppressLint("StaticFieldLeak")
    private static LoginUIConfig uiConfig;
    /**
     * Each clause piece is either "" (clause not configured) or the clause name joined to its
     * connector; the span stage tests for emptiness to decide which names get spans.
     */
    private static String clauseText1;
    private static String clauseText2;
    private static String clauseText3;
    /**
     * The full sentence; every span range below is found by searching this string.
     */
    private static String privacyText;
    /**
     * Rebuilt on each setup call and emptied in the finally block once the text has been handed to
     * the view.
     */
    @SuppressLint("StaticFieldLeak")
    private static SpannableStringBuilder spannableText;

    /**
     * Attached to the reports that onPrivacyClick sends to the listeners.
     */
    private static String transactionId;

    /**
     * 处理协议文本及各种UI
     */
    public static void setupPrivacyText(final LoginUIConfig loginUIConfig, Context context, final TextView privacyTextView,
                                        final String clauseName, final String clauseNameTwo, final String clauseNameThree, final String clauseId,
                                        final String clauseIdTwo, final String clauseIdThree, final int color, int privacyTextColor,
                                        View privacyTextLayout,
                                        final int finalTopYOffset,
                                        final int finalBottomYOffset,
                                        final int finalLeftXOffset,
                                        String tranId) {
        // Any exception in building or laying out is printed and swallowed, so a failure leaves
        // the text view without the new text rather than crashing the page.
        try {
            PrivacyTextHelper.context = context;
            uiConfig = loginUIConfig;
            transactionId = tranId;
            String textMidOne;
            String textMidTwo;
            String textMidThree;
            String textHead;
            String textEnd;
            // If even one of the five custom texts is non-empty, all five come from the config, so
            // any left unset there is not filled in from the defaults below.
            if (!ErrorMessages.isEmpty(loginUIConfig.getPrivacyTextHead()) || !ErrorMessages.isEmpty(loginUIConfig.getPrivacyTextMidOne()) ||
                    !ErrorMessages.isEmpty(loginUIConfig.getPrivacyTextMidTwo()) || !ErrorMessages.isEmpty(loginUIConfig.getPrivacyTextMidThree()) ||
                    !ErrorMessages.isEmpty(loginUIConfig.getPrivacyTextEnd())) {
                //自定义隐私协议文本其中之一时候
                textMidOne = loginUIConfig.getPrivacyTextMidOne();
                textMidTwo = loginUIConfig.getPrivacyTextMidTwo();
                textMidThree = loginUIConfig.getPrivacyTextMidThree();
                textHead = loginUIConfig.getPrivacyTextHead();
                textEnd = loginUIConfig.getPrivacyTextEnd();
            } else {
                // Defaults mean "and", an enumeration comma, an enumeration comma, "agree", and
                // "and authorise <carrier> to get this phone's number", with the carrier name
                // resolved from the context.
                textMidOne = "和";
                textMidTwo = "、";
                textMidThree = "、";
                textHead = "同意";
                textEnd = "并授权"
                        + CarrierNameProvider.getCarrierName(context) + "获取本机号码";
            }

            // Four sentence shapes: brackets hidden or names wrapped in 《》, and operator agreement
            // first or last. For example, with the default texts, brackets shown, operator first
            // and one clause "A", the result is 同意《Op》和《A》并授权…; with operator last it is
            // 同意《A》和《Op》并授权….
            if (loginUIConfig.isPrivacySmhHidden()) {
                //需要隐藏括号
                if (loginUIConfig.isOperatorPrivacyAtLast()) {
                    //运营商协议靠后
                    if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseName())) {
                        // With the operator agreement last, each connector follows its clause
                        // name, so the last clause's connector sits just before the operator name.
                        clauseText1 = loginUIConfig.getClauseName() + textMidOne;
                    } else {
                        clauseText1 = "";
                    }
                    if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseNameTwo())) {
                        clauseText2 = loginUIConfig.getClauseNameTwo() + textMidTwo;
                    } else {
                        clauseText2 = "";
                    }
                    if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseNameThree())) {
                        clauseText3 = loginUIConfig.getClauseNameThree() + textMidThree;
                    } else {
                        clauseText3 = "";
                    }
                    // With no clauses configured, this reduces to head + operator name + tail.
                    privacyText = (textHead + clauseText1 + clauseText2 + clauseText3 +
                            LoginState.operatorPrivacyName + textEnd);
                } else {
                    //运营商协议靠前
                    if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseName())) {
                        // With the operator agreement first, each connector precedes its clause
                        // name instead.
                        clauseText1 = textMidOne + loginUIConfig.getClauseName();
                    } else {
                        clauseText1 = "";
                    }
                    if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseNameTwo())) {
                        clauseText2 = textMidTwo + loginUIConfig.getClauseNameTwo();
                    } else {
                        clauseText2 = "";
                    }
                    if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseNameThree())) {
                        clauseText3 = textMidThree + loginUIConfig.getClauseNameThree();
                    } else {
                        clauseText3 = "";
                    }
                    privacyText = (textHead + LoginState.operatorPrivacyName +
                            clauseText1 + clauseText2 + clauseText3 + textEnd);
                }
            } else if (!loginUIConfig.isOperatorPrivacyAtLast()) {
                //不隐藏括号,并且运营商协议在前
                if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseName())) {
                    // Sentence clause names come from the config, while the span search below uses
                    // the clauseName parameters; the caller must pass the same names for the
                    // searches to find them.
                    clauseText1 = textMidOne + "《" + loginUIConfig.getClauseName() + "》";
                } else {
                    clauseText1 = "";
                }
                if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseNameTwo())) {
                    clauseText2 = textMidTwo + "《" + loginUIConfig.getClauseNameTwo() + "》";
                } else {
                    clauseText2 = "";
                }
                if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseNameThree())) {
                    clauseText3 = textMidThree + "《" + loginUIConfig.getClauseNameThree() + "》";
                } else {
                    clauseText3 = "";
                }
                privacyText = (textHead + "《" +
                        LoginState.operatorPrivacyName + "》" + clauseText1 + clauseText2 + clauseText3 + textEnd);

            } else {
                //不隐藏括号,并且运营商协议靠后
                if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseName())) {
                    clauseText1 = "《" + loginUIConfig.getClauseName() + "》" + textMidOne;
                } else {
                    clauseText1 = "";
                }
                if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseNameTwo())) {
                    clauseText2 = "《" + loginUIConfig.getClauseNameTwo() + "》" + textMidTwo;
                } else {
                    clauseText2 = "";
                }
                if (ErrorMessages.isNotEmpty(loginUIConfig.getClauseNameThree())) {
                    clauseText3 = "《" + loginUIConfig.getClauseNameThree() + "》" + textMidThree;
                } else {
                    clauseText3 = "";
                }
                privacyText = (textHead + clauseText1 + clauseText2 + clauseText3 + "《" +
                        LoginState.operatorPrivacyName + "》" + textEnd);
            }

            // A fresh builder per call, so spans from an earlier call are not carried over.
            spannableText = new SpannableStringBuilder();
            spannableText.append(privacyText);

            // Span for the operator agreement: reports index 0 and passes the operator URL from
            // LoginState as the id.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        onPrivacyClick(LoginState.operatorPrivacyUrl, LoginState.operatorPrivacyName, 1, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil2.d("ExceptionLoginTask", "clickableSpan1 Exception_e=", e);
                    }
                }


                // All four spans draw alike: underline per the config flag, the shared link colour
                // passed in, and no shadow.
                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (loginUIConfig != null && loginUIConfig.isPrivacyNameUnderline()) {
                            ds.setUnderlineText(true);
                        } else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(color);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        // A title from the config's title array, if present, overrides the clause
                        // name in reports and on the opened page; index 0 belongs to the first
                        // clause.
                        String privacyName = loginUIConfig.getPrivacyTitleArray() != null && loginUIConfig.getPrivacyTitleArray().length > 0
                                ? loginUIConfig.getPrivacyTitleArray()[0] : clauseName;
                        onPrivacyClick(clauseId, privacyName, 1, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil2.d("ExceptionLoginTask", "clickableSpan2 Exception_e=", e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (loginUIConfig != null && loginUIConfig.isPrivacyNameUnderline()) {
                            ds.setUnderlineText(true);
                        } else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(color);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        // Second clause uses title-array slot 1 and needs the array to have at
                        // least two entries.
                        String privacyName = loginUIConfig.getPrivacyTitleArray() != null && loginUIConfig.getPrivacyTitleArray().length > 1
                                ? loginUIConfig.getPrivacyTitleArray()[1] : clauseNameTwo;
                        onPrivacyClick(clauseIdTwo, privacyName, 1, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil2.d("ExceptionLoginTask", "clickableSpan3 Exception_e=", e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (loginUIConfig != null && loginUIConfig.isPrivacyNameUnderline()) {
                            ds.setUnderlineText(true);
                        } else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(color);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            ClickableSpan clickableSpan4 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        // Third clause uses title-array slot 2 and needs at least three entries.
                        String privacyName = loginUIConfig.getPrivacyTitleArray() != null && loginUIConfig.getPrivacyTitleArray().length > 2
                                ? loginUIConfig.getPrivacyTitleArray()[2] : clauseNameThree;
                        onPrivacyClick(clauseIdThree, privacyName, 1, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil2.d("ExceptionLoginTask", "clickableSpan4 Exception_e=", e);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (loginUIConfig != null && loginUIConfig.isPrivacyNameUnderline()) {
                            ds.setUnderlineText(true);
                        } else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(color);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // With brackets shown, each span starts one char before the name and runs two chars
            // longer, covering 《 and 》. For 同意《Op》和…, Op is found at 3, so the span is [2, 6) and
            // covers 《Op》.
            if (!loginUIConfig.isPrivacySmhHidden()) {
                //需要显示括号，点击区域包含前后括号
                if (loginUIConfig.isOperatorPrivacyAtLast() && clauseText1 != null && clauseText1.length() != 0) {
                    //运营商协议靠后，显示第一个协议
                    int clauseIndex1 = privacyText.indexOf(clauseName) - 1;
                    spannableText.setSpan(clickableSpan2, clauseIndex1, clauseIndex1 + clauseName.length() + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int smhIndex;
                    if (clauseText2 != null && clauseText2.length() > 0) {
                        // Each search starts after the previous match, so a name that also occurs
                        // earlier in the sentence is not picked up twice.
                        int clauseIndex2 = privacyText.indexOf(clauseNameTwo, clauseIndex1 + clauseName.length()) - 1;
                        spannableText.setSpan(clickableSpan3, clauseIndex2, clauseIndex2 + clauseNameTwo.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (clauseText3 != null && clauseText3.length() > 0) {
                            int clauseIndex3 = privacyText.indexOf(clauseNameThree, clauseIndex2 + clauseNameTwo.length()) - 1;
                            spannableText.setSpan(clickableSpan4, clauseIndex3, clauseIndex3 + clauseNameThree.length() + 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The operator name comes last in this order, so it is searched after
                            // the last clause found.
                            smhIndex = privacyText.indexOf(LoginState.operatorPrivacyName, clauseIndex3 + clauseNameThree.length()) - 1;
                        } else {
                            //不显示第三个协议
                            smhIndex = privacyText.indexOf(LoginState.operatorPrivacyName, clauseIndex2 + clauseNameTwo.length()) - 1;
                        }
                    } else {
                        //第二，第三个协议都不显示
                        smhIndex = privacyText.indexOf(LoginState.operatorPrivacyName, clauseIndex1 + clauseName.length()) - 1;
                    }
                    spannableText.setSpan(clickableSpan1, smhIndex, smhIndex + LoginState.operatorPrivacyName.length() + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    //运营商协议靠前，或者不显示第一个协议
                    int smhIndex = privacyText.indexOf(LoginState.operatorPrivacyName) - 1;
                    spannableText.setSpan(clickableSpan1, smhIndex, smhIndex + LoginState.operatorPrivacyName.length() + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int clauseIndex1;
                    if (clauseText1 != null && clauseText1.length() > 0) {
                        clauseIndex1 = privacyText.indexOf(clauseName, smhIndex + LoginState.operatorPrivacyName.length()) - 1;
                        spannableText.setSpan(clickableSpan2, clauseIndex1, clauseIndex1 + clauseName.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // An absent first clause sets its index to 0, so the next search starts
                        // near the start of the sentence rather than after the operator name.
                        clauseIndex1 = 0;
                    }

                    int clauseIndex2;
                    if (clauseText2 != null && clauseText2.length() > 0) {
                        clauseIndex2 = privacyText.indexOf(clauseNameTwo, clauseIndex1 + clauseName.length()) - 1;
                        spannableText.setSpan(clickableSpan3, clauseIndex2, clauseIndex2 + clauseNameTwo.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // Same fallback for an absent second clause before searching for the
                        // third.
                        clauseIndex2 = 0;
                    }

                    if (clauseText3 != null && clauseText3.length() > 0) {
                        int clauseIndex3 = privacyText.indexOf(clauseNameThree, clauseIndex2 + clauseNameTwo.length()) - 1;
                        spannableText.setSpan(clickableSpan4, clauseIndex3, clauseIndex3 + clauseNameThree.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                //不显示括号
                if (loginUIConfig.isOperatorPrivacyAtLast() && clauseText1 != null && clauseText1.length() != 0) {
                    //运营商协议靠后，显示第一个协议
                    int clauseIndex1 = privacyText.indexOf(clauseName);
                    spannableText.setSpan(clickableSpan2, clauseIndex1, clauseIndex1 + clauseName.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int smhIndex;
                    if (clauseText2 != null && clauseText2.length() > 0) {
                        int clauseIndex2 = privacyText.indexOf(clauseNameTwo, clauseIndex1 + clauseName.length());
                        spannableText.setSpan(clickableSpan3, clauseIndex2, clauseIndex2 + clauseNameTwo.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (clauseText3 != null && clauseText3.length() > 0) {
                            int clauseIndex3 = privacyText.indexOf(clauseNameThree, clauseIndex2 + clauseNameTwo.length());
                            spannableText.setSpan(clickableSpan4, clauseIndex3, clauseIndex3 + clauseNameThree.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The operator name is searched after the third clause, as it follows
                            // all clauses in this order.
                            smhIndex = privacyText.indexOf(LoginState.operatorPrivacyName, clauseIndex3 + clauseNameThree.length());
                        } else {
                            //不显示第三个协议
                            smhIndex = privacyText.indexOf(LoginState.operatorPrivacyName, clauseIndex2 + clauseNameTwo.length());
                        }
                    } else {
                        //第二，第三个协议都不显示
                        smhIndex = privacyText.indexOf(LoginState.operatorPrivacyName, clauseIndex1 + clauseName.length());
                    }
                    spannableText.setSpan(clickableSpan1, smhIndex, smhIndex + LoginState.operatorPrivacyName.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    //运营商协议靠前，或者不显示第一个协议
                    int smhIndex = privacyText.indexOf(LoginState.operatorPrivacyName);
                    spannableText.setSpan(clickableSpan1, smhIndex, smhIndex + LoginState.operatorPrivacyName.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int clauseIndex1;
                    if (clauseText1 != null && clauseText1.length() > 0) {
                        clauseIndex1 = privacyText.indexOf(clauseName, smhIndex + LoginState.operatorPrivacyName.length());
                        spannableText.setSpan(clickableSpan2, clauseIndex1, clauseIndex1 + clauseName.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // An absent clause falls back to index 0 here, as in the bracketed case.
                        clauseIndex1 = 0;
                    }

                    int clauseIndex2;
                    if (clauseText2 != null && clauseText2.length() > 0) {
                        clauseIndex2 = privacyText.indexOf(clauseNameTwo, clauseIndex1 + clauseName.length());
                        spannableText.setSpan(clickableSpan3, clauseIndex2, clauseIndex2 + clauseNameTwo.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        clauseIndex2 = 0;
                    }

                    if (clauseText3 != null && clauseText3.length() > 0) {
                        int clauseIndex3 = privacyText.indexOf(clauseNameThree, clauseIndex2 + clauseNameTwo.length());
                        spannableText.setSpan(clickableSpan4, clauseIndex3, clauseIndex3 + clauseNameThree.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // Positions the container passed in, not the text view itself, from the top, bottom
            // and left offsets.
            applyLayout(context, privacyTextLayout, finalTopYOffset, finalBottomYOffset, finalLeftXOffset, loginUIConfig);

            // ClickableSpan taps only reach onClick when the TextView uses LinkMovementMethod.
            privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
            privacyTextView.setTextColor(privacyTextColor);
            //去掉点击后的灰色背景
            privacyTextView.setHighlightColor(Color.TRANSPARENT);

            // Left gravity when the config asks for it; otherwise the lines are centred.
            if (loginUIConfig.isPrivacyOffsetGravityLeft()) {
                //居左
                privacyTextView.setGravity(Gravity.LEFT);
            } else {
                privacyTextView.setGravity(Gravity.CENTER);
            }

            // Hands the finished spannable to the view; this must happen before the finally block
            // empties the builder.
            privacyTextView.setText(spannableText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, emptying the static builder's text and removing
            // its spans.
            if (spannableText != null) {
                spannableText.clear();
                spannableText.clearSpans();
            }
        }

    }

    /**
     * 协议点击后通知各监听并按配置打开协议页
     */
    private static void onPrivacyClick(String clauseId, String privacyName, int action, int index) {
        // Reports go out in a fixed order: status listener, page-action listener, click listener,
        // then the optional page. Each listener is a LoginState static and is skipped when null.
        // The "" + prefix still yields a String when privacyName is null, as "null".
        if (LoginState.privacyStatusListener != null) {
            LoginState.privacyStatusListener.getOnClickPrivacyStatus(index, "" + privacyName, transactionId);
        }
        if (LoginState.authPageActionListener != null) {
            // Name and transaction id travel as a single string joined by "|"; action is always 1
            // from the spans in this class.
            LoginState.authPageActionListener.setAuthPageActionListener(action, index, privacyName + "|" + transactionId);
        }
        if (LoginState.privacyClickListener != null) {
            // For the operator span the id passed here is the operator URL; for clauses it is the
            // clauseId given to setup.
            LoginState.privacyClickListener.onClick(clauseId, privacyName);
        }
        // Reads the static config and context from the latest setup call, so the page is opened
        // with whatever that call stored.
        if (uiConfig.isPrivacyActivityEnabled()) {
            PrivacyWebLauncher.open(context, clauseId, privacyName);
        }
    }

}
