/*
 * Holds layout settings for one custom view: four margins, width and height, two RelativeLayout
 * rule constants, the view itself, a CustomInterface, and the flags isFinish and type. It is a
 * plain mutable holder in which setters store values and getters return them unchanged; nothing
 * here checks the values or applies them to a layout.
 */
package com.zalvetia.sdk.tool;

import android.view.View;
import android.widget.RelativeLayout;

import com.zalvetia.sdk.listener.CustomInterface;

public class CLCustomViewSetting {
    /**
     * Starts as null and is only set through setShanYanCustomInterface.
     */
    private CustomInterface shanYanCustomInterface;
    private int marginBottom;
    private int width;
    /**
     * Holds a single RelativeLayout rule constant, so only one vertical and one horizontal rule
     * are kept at a time.
     */
    private int verticalRule;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int height;
    private int horizontalRule;
    private boolean isFinish;
    private boolean type;
    private View view;

    /**
     * Defaults are zero margins, width and height of -1 (the value of
     * ViewGroup.LayoutParams.MATCH_PARENT in Android), aligned to the parent top and centred
     * horizontally, both flags false, and no view or interface.
     */
    public CLCustomViewSetting() {
        this.marginLeft = 0;
        this.marginRight = 0;
        this.marginTop = 0;
        this.marginBottom = 0;
        this.width = -1;
        this.height = -1;
        this.verticalRule = RelativeLayout.ALIGN_PARENT_TOP;
        this.horizontalRule = RelativeLayout.CENTER_HORIZONTAL;
        this.isFinish = false;
        this.type = false;
        this.view = null;
        this.shanYanCustomInterface = null;
    }

    /**
     * Replaces the stored rule instead of adding one, so calling with CENTER_HORIZONTAL and then
     * ALIGN_PARENT_LEFT leaves only ALIGN_PARENT_LEFT.
     */
    public void addHorizontalRule(int horizontalRule) {
        this.horizontalRule = horizontalRule;
    }

    /**
     * Overwrites the previous vertical rule, like addHorizontalRule does for the horizontal one.
     */
    public void addVerticalRule(int verticalRule) {
        this.verticalRule = verticalRule;
    }

    public int getHeight() {
        return this.height;
    }

    public int getHorizontalRule() {
        return this.horizontalRule;
    }

    public int getMarginBottom() {
        return this.marginBottom;
    }

    public int getMarginLeft() {
        return this.marginLeft;
    }

    public int getMarginRight() {
        return this.marginRight;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public CustomInterface getShanYanCustomInterface() {
        return this.shanYanCustomInterface;
    }

    public boolean getType() {
        return this.type;
    }

    public int getVerticalRule() {
        return this.verticalRule;
    }

    public View getView() {
        return this.view;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isFinish() {
        return this.isFinish;
    }

    public void setFinish(boolean finish) {
        this.isFinish = finish;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Arguments come in the order left, top, right, bottom, the same order as Android's
     * MarginLayoutParams.setMargins.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
    }

    public void setShanYanCustomInterface(CustomInterface shanYanCustomInterface) {
        this.shanYanCustomInterface = shanYanCustomInterface;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    /**
     * Stores the reference as given; null is accepted, as in the constructor default.
     */
    public void setView(View view) {
        this.view = view;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // The view and the interface are printed through their own toString, and show as null when
        // unset.
        return "CLCustomViewSetting{marginLeft=" + this.marginLeft + ", marginRight=" + this.marginRight + ", marginTop=" + this.marginTop + ", marginBottom=" + this.marginBottom + ", width=" + this.width + ", height=" + this.height + ", verticalRule=" + this.verticalRule + ", horizontalRule=" + this.horizontalRule + ", isFinish=" + this.isFinish + ", type=" + this.type + ", view=" + this.view + ", shanYanCustomInterface=" + this.shanYanCustomInterface + '}';
    }
}
