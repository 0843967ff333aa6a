/*
 * Base layout for ad interaction views: it holds the bid and interaction type and turns the type
 * into the URL an interaction opens. Subclasses set bid and interactType and do their setup in
 * init.
 */
package com.tp.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public abstract class BaseInteractView extends LinearLayout {

    public TPPayloadInfo.SeatBid.BidCn bid;

    public Context context;

    public int interactType;

    public BaseInteractView(Context context) {
        super(context);
        this.context = context;
        // init runs inside this constructor, before any subclass field initializers, so subclass
        // setup there cannot rely on them.
        init();
    }

    public abstract void init();

    public BaseInteractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public String getUrlByInteractType() {
        String url = "";

        TPPayloadInfo.SeatBid.BidCn.Action action = bid.getAction();
        if (null == action) {
            return "";
        }
        // Only types 2, 3, 4 and 6 pick a URL (landing page, app download, deeplink, quick app);
        // for example, 4 returns the deeplink URL, and every other type returns an empty string.
        switch (interactType) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                url = action.getLandingpage_url();
                break;
            case 3:
                url = action.getApp_download_url();
                break;
            case 4:
                url = action.getDeeplink_url();
                break;
            case 5:
                break;
            case 6:
                url = action.getQuick_app_url();
                break;
            default:
                break;

        }
        return url;
    }

}
