/*
 * Receives SDK inner events and turns both logout and account switch into the same logout-success
 * notification, sending GuopanDo's joData converted to a string.
 */
package com.mellerel.presenter;

import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;

class GuopanInnerObserver implements IGPSDKInnerEventObserver {
    final GuopanDo guopanDo;

    GuopanInnerObserver(GuopanDo guopanDo) {
        this.guopanDo = guopanDo;
    }

    @Override
    public void onSdkLogout() {
        LogUtil.w(Constant.tagWarn,"果盘注销成功");
        guopanDo.send_logout_listen_success(""+guopanDo.joData);
    }

    @Override
    public void onSdkSwitchAccount() {
        LogUtil.w(Constant.tagWarn,"果盘切换账号成功");
        guopanDo.send_logout_listen_success(""+guopanDo.joData);
    }
}
