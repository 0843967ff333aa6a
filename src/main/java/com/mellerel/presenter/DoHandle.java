package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.caldavel.base.BaseObj;
import com.caldavel.base.HttpFactory;
import com.caldavel.base.JsonFactory;
import com.caldavel.gmsupersdk.constant.NewApi;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.common.listen.PopIndexListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every channel handler shares: the login check with the super SDK backend, the role and the
 * pay kept for the channel calls, and the results sent on to the game's listeners. A channel
 * handler (GuopanDo) implements the operations and the activity lifecycle for its platform.
 */
public abstract class DoHandle {
    public Activity activity;
    /** Super SDK order of the payment in progress. */
    public String order_id;
    /** Data of the login check answer: super_user_id, nick_name and token. */
    public JSONObject joData;
    /** Pay data handed to the PayListen, {"data":{"order_id":...}}. */
    public JSONObject joPay;
    /** The game's last role report. */
    public GameInfor gameInfor;
    /**
     * Set by SuperHelper.init right after construction. The login callbacks call it, so login must
     * follow init.
     */
    PopIndexListen popIndexListen;
    LogoutListen logoutListen;
    /**
     * Replaced on every pay call, so results always go to the listener of the latest pay.
     */
    private PayListen payListen;

    public DoHandle(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shared login flow: checks the channel's token and uin with the super SDK backend and keeps its
     * answer. Success goes on to go_index_success; a refusal or no answer to defeat.
     */
    public void login(String token, String uin, String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", SuperHelper.geApi().getGame_id());
        params.put("platform", SuperHelper.geApi().getPlatform());
        params.put("package_name", SuperHelper.geApi().getPackageName());
        params.put("token", token);
        params.put("uin", uin);
        params.put("extra", extra);
        // The check is asynchronous: login returns at once and the listener hears of the result
        // later.
        HttpFactory.postDataAsync(NewApi.LOGIN_CHECK, params, new HttpFactory.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtil.w(Constant.tagWarn, "登录校验失败:" + e);
                popIndexListen.defeat(e.toString());
            }

            @Override
            public void onResponse(String string) {
                BaseObj obj = JsonFactory.getInstance().jsonToObject(string, BaseObj.class);
                // A refusal reports the backend's msg and leaves joData as it was, so getRemark
                // still gives the previous login's data.
                if (!obj.isSuccess()) {
                    popIndexListen.defeat(obj.getMsg());
                    return;
                }
                try {
                    // joData is kept before the fields are read. A missing super_user_id or token
                    // still reports defeat, yet getRemark already returns the new data. A missing
                    // nick_name goes on as "".
                    joData = new JSONObject(string).getJSONObject("data");
                    popIndexListen.go_index_success(joData.getString("super_user_id"), joData.optString("nick_name"), joData.getString("token"));
                } catch (JSONException e) {
                    popIndexListen.defeat(e.toString());
                }
            }
        });
    }

    public void setData(GameInfor infor) {
        gameInfor = infor;
    }

    /** Keeps the order and the listener, then pays on the channel. */
    public void pay(MellerelPay pay, PayListen listen) {
        payListen = listen;
        // order_id and joPay are set before child_pay, so the channel's result callbacks can read
        // them.
        order_id = pay.getGame_order_sn();
        try {
            joPay = new JSONObject().put("data", new JSONObject().put("order_id", order_id));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        child_pay(pay);
    }

    /** The login check's data as JSON text (super_user_id, token), or "" before login. */
    public String getRemark() {
        return joData == null ? "" : joData.toString();
    }

    public void send_pay_listen_success(String s) {
        // Call only after pay, which sets payListen.
        payListen.pay_success(s);
    }

    public void send_pay_listen_defeat(String s) {
        payListen.pay_defeat(s);
    }

    public void send_logout_listen_success(String s) {
        logoutListen.logout_success(s);
    }

    /**
     * The abstract operations are the channel handler's. SuperHelper.init calls set_game_id and
     * set_package_name once, after setting the listeners.
     */
    public abstract void set_game_id(String game_id);

    public abstract void set_package_name(String package_name);

    public abstract void login();

    public abstract void game_info(GameInfor infor);

    public abstract void child_pay(MellerelPay pay);

    public abstract void logout();

    public abstract void logout_game(LogoutGameListen listen);

    /**
     * The activity_* methods match the Activity lifecycle callbacks. The game forwards each one
     * from its own Activity.
     */
    public abstract void activity_creat(Activity activity, Bundle savedInstanceState);

    public abstract void activity_newIntent(Intent intent);

    public abstract void activity_restart();

    public abstract void activity_restore_instance_state(Bundle savedInstanceState);

    public abstract void activity_resume();

    public abstract void activity_configurationChanged(Configuration newConfig);

    public abstract void activity_start();

    public abstract void activity_save_instance_state(Bundle outState);

    public abstract void activity_pause();

    public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void activity_stop();

    public abstract void activity_Result(int requestCode, int resultCode, Intent data);

    public abstract void activity_destroy();
}
