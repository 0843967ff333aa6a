/*
 * Places shop orders, claims props and daily gifts, and builds signed request maps for a game-side
 * backend, all through static methods that read account, role and server data from
 * GMHelper.getInfo(). An order first posts to the backend; a 200 reply hands the returned order id
 * to SuperHelper.geApi().pay(). When the SDK reports success, the code posts to NewApi.CHECK_ORDER
 * with the SDK's order id, and only a successful check reaches the caller's pay_success. Prop and
 * gift claims are single posts whose outcome goes to a GetPropListener. Every network path shows
 * the Config loading indicator before posting and hides it first thing in each callback.
 */
package com.caldavel.gmsupersdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldavel.base.BaseObj;
import com.caldavel.base.HttpFactory;
import com.caldavel.base.JsonFactory;
import com.caldavel.floatutil.FloatLogLevel;
import com.caldavel.floatutil.StudyFloatUtilManager;
import com.caldavel.gmsupersdk.base.GMHelper;
import com.caldavel.gmsupersdk.bean.PayCallBackBean;
import com.caldavel.gmsupersdk.constant.Config;
import com.caldavel.gmsupersdk.constant.NewApi;
import com.caldavel.gmsupersdk.listener.GetPropListener;
import com.caldavel.gmsupersdk.util.FastClickUtil;
import com.orhanobut.logger.Logger;
import okhttp3.Request;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.PayListen;
import com.mellerel.presenter.SuperHelper;
import com.mellerel.superutil.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; everything shared is read through the GMHelper and Config singletons,
 * so results depend on what those hold at call time.
 */
public class PayUtils {

    /**
     * Places an order using a parameter map and URL built by the caller, with no local validation
     * or signing, unlike the other overload. The outcome reaches callback as defeat, pay_defeat or
     * pay_success, depending on which stage ends the flow.
     */
    public static void reqOrder(final Activity activity, Map<String, Object> params, String url, final String goodsId, final String goodsName, final String money, final PayListen callback) {
        // The indicator is shown before the post, and both response callbacks hide it, so it is
        // dismissed whether the request fails or returns.
        Config.getInstance().showLoading(activity);
        HttpFactory.postDataAsync(url, params, new HttpFactory.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Config.getInstance().hideLoading(activity);
                // A transport failure ends the flow here, passing the exception text to defeat;
                // the SDK payment is never started.
                callback.defeat(e.toString());
            }

            @Override
            public void onResponse(String string) {
                // Hiding comes before parsing, so the indicator is gone even when the JSON
                // handling below throws.
                Config.getInstance().hideLoading(activity);
                StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Warning, "道具商城下单请求返回:" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Only code 200 starts the SDK payment, and code 400 is reported as a failure;
                    // neither branch runs for any other code, and no callback method is called for
                    // those.
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        MellerelPay mellerelPay = new MellerelPay();
                        // Each order is for one unit, and money is parsed from the caller's
                        // string, so "6.00" becomes 6.0f.
                        mellerelPay.setCount(1);
                        // The backend's order_id becomes the game order serial, and its remark is
                        // carried into the payment; a missing key makes getString throw
                        // JSONException, which the catch below turns into defeat.
                        mellerelPay.setGame_order_sn(data.getString("order_id"));
                        mellerelPay.setGood_id(goodsId);//支付商品id
                        mellerelPay.setGood_name(goodsName);
                        mellerelPay.setMoney(Float.parseFloat(money));
                        mellerelPay.setPay_time(System.currentTimeMillis() + "");
                        mellerelPay.setRemark(data.getString("remark"));
                        // The payment's role id is the cp_role_id, not the role_id that the order
                        // request uses; the service fields take the server id and name.
                        mellerelPay.setRole_id(GMHelper.getInfo().getCp_role_id());
                        mellerelPay.setRole_name(GMHelper.getInfo().getRole_name());
                        mellerelPay.setRole_level(GMHelper.getInfo().getRole_level());
                        mellerelPay.setService_id(GMHelper.getInfo().getServer_id());
                        mellerelPay.setService_name(GMHelper.getInfo().getServer_name());
                        // This listener sits between the SDK and the caller, so an SDK success is
                        // verified before it is passed on, while both kinds of failure are
                        // forwarded as they arrive.
                        SuperHelper.geApi().pay(mellerelPay, new PayListen() {
                            @Override
                            public void pay_success(final String s) {
                                Map<String, Object> params = new HashMap<>();
                                // The SDK's result string s is parsed as PayCallBackBean, and its
                                // order id is appended straight onto the CHECK_ORDER URL; the
                                // posted body is an empty map.
                                HttpFactory.postDataAsync(NewApi.CHECK_ORDER + JsonFactory.getInstance().fromJson(s, PayCallBackBean.class).getData().getOrder_id(), params, new HttpFactory.ResultCallback<String>() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        // A transport failure of the check is reported as defeat
                                        // with an empty message, even though the SDK had already
                                        // reported success.
                                        callback.defeat("");
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Warning, "验证是否支付成功:" + response);
                                        BaseObj o = JsonFactory.getInstance().jsonToObject(response, BaseObj.class);
                                        // Only a successful check reports pay_success, and it
                                        // forwards the SDK string s, not the check response.
                                        if (o.isSuccess()) {
                                            callback.pay_success(s);
                                        } else {
                                            callback.defeat("");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void pay_defeat(String s) {
                                // The SDK's pay_defeat is kept distinct from defeat, so callers
                                // can tell the two kinds of failure apart.
                                callback.pay_defeat(s);
                            }

                            @Override
                            public void defeat(String s) {
                                callback.defeat(s);
                            }
                        });

                    } else if (jsonObject.getInt("code") == 400) {
                        // The backend message is shown as a toast on the activity, and the same
                        // text is passed to defeat.
                        Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        callback.defeat(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is logged at Error level to the float log
                    // and reported through defeat with the exception text.
                    e.printStackTrace();
                    StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Error, e.toString());
                    callback.defeat(e.toString());
                }
            }
        });
    }

    /**
     * Builds and signs the order request itself from GMHelper data, validates the ids, and then
     * runs the same order, pay and check sequence as the overload above.
     */
    public static void reqOrder(final Activity activity, String goodsId, int menu_id, String url, String remarks, String goodsName, String money, final PayListen callback) {
        // Sets GMHelper.infor to null before the getInfo() reads that follow, so those reads come
        // after the reset.
        GMHelper.infor = null;
        String userId = GMHelper.getInfo().getSuper_user_id();
        String role_id = GMHelper.getInfo().getRole_id();
        // An empty user id, goods id or role id, or a role id of "0", shows a toast and returns
        // before any loading indicator or request; callback is not called in that case.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(goodsId) || TextUtils.isEmpty(role_id) || "0".equals(role_id)) {
            Toast.makeText(activity, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", GMHelper.getInfo().getGame_id());
        params.put("server_id", GMHelper.getInfo().getServer_id());
        params.put("menu_id", menu_id);
        params.put("good_id", goodsId);
        params.put("platform_id", GMHelper.getInfo().getPlatform_id());
        params.put("super_user_id", userId);
        params.put("role_id", GMHelper.getInfo().getRole_id());
        params.put("player_id", GMHelper.getInfo().getCp_role_id());
        params.put("role_name", GMHelper.getInfo().getRole_name());
        params.put("remarks", remarks);
        // The timestamp is placed in both the parameters and the signed string, so the request
        // carries the same value the hash was made from.
        String random = System.currentTimeMillis() + "";
        params.put("random", random);
        // Concatenation order fixes the hash: with menu_id 3 and goodsId "7" the string starts
        // "37", followed by platform id, super user id, role id, cp role id, server id, game id,
        // remarks, random and the constant suffix. Changing the order or the set of fields changes
        // the sign.
        String sign = MD5.String2MD5Method1(menu_id + goodsId + GMHelper.getInfo().getPlatform_id() + GMHelper.getInfo().getSuper_user_id() + GMHelper.getInfo().getRole_id() + GMHelper.getInfo().getCp_role_id() + GMHelper.getInfo().getServer_id() + GMHelper.getInfo().getGame_id() + remarks + random + "SIGN_KEY_PLACEHOLDER");
        params.put("sign", sign);
        // The indicator is shown only after validation passes, so the early return above leaves
        // nothing to hide.
        Config.getInstance().showLoading(activity);
        HttpFactory.postDataAsync(url, params, new HttpFactory.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Unlike the first overload, the failure is also written to Logger before the
                // indicator is hidden.
                Logger.e("下单失败:" + e.toString());
                Config.getInstance().hideLoading(activity);
                callback.defeat(e.toString());
            }

            @Override
            public void onResponse(String string) {
                Config.getInstance().hideLoading(activity);
                StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Warning, "道具商城下单请求数据:" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // From here the flow matches the first overload: 200 pays, 400 toasts and
                    // fails, and JSON errors go to defeat.
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        MellerelPay mellerelPay = new MellerelPay();
                        mellerelPay.setCount(1);
                        mellerelPay.setGame_order_sn(data.getString("order_id"));
                        mellerelPay.setGood_id(goodsId);//支付商品id
                        mellerelPay.setGood_name(goodsName);
                        mellerelPay.setMoney(Float.parseFloat(money));
                        mellerelPay.setPay_time(System.currentTimeMillis() + "");
                        mellerelPay.setRemark(data.getString("remark"));
                        mellerelPay.setRole_id(GMHelper.getInfo().getCp_role_id());
                        mellerelPay.setRole_name(GMHelper.getInfo().getRole_name());
                        mellerelPay.setRole_level(GMHelper.getInfo().getRole_level());
                        mellerelPay.setService_id(GMHelper.getInfo().getServer_id());
                        mellerelPay.setService_name(GMHelper.getInfo().getServer_name());
                        SuperHelper.geApi().pay(mellerelPay, new PayListen() {
                            @Override
                            public void pay_success(final String s) {
                                // The SDK result is parsed before the check request is built, and
                                // its data's order id is appended to CHECK_ORDER.
                                BaseObj<PayCallBackBean> payCallBackBean = JsonFactory.getInstance().fromJson(s, PayCallBackBean.class);
                                Map<String, Object> params = new HashMap<>();
                                HttpFactory.postDataAsync(NewApi.CHECK_ORDER + payCallBackBean.getData().getOrder_id(), params, new HttpFactory.ResultCallback<String>() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        callback.defeat("");
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Warning, "道具商城订单支付成功验证:" + response);
                                        BaseObj o = JsonFactory.getInstance().jsonToObject(response, BaseObj.class);
                                        if (o.isSuccess()) {
                                            // The caller receives the original SDK string s only
                                            // after the backend check reports success; any other
                                            // check result becomes defeat with an empty message.
                                            callback.pay_success(s);
                                        } else {
                                            callback.defeat("");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void pay_defeat(String s) {
                                callback.pay_defeat(s);
                            }

                            @Override
                            public void defeat(String s) {
                                // Errors raised by the SDK pass through unchanged, so callers see
                                // its message instead of an empty string.
                                callback.defeat(s);
                            }
                        });

                    } else if (jsonObject.getInt("code") == 400) {
                        Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        callback.defeat(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Error, e.toString());
                    callback.defeat(e.toString());
                }
            }
        });
    }


    /**
     * Builds exactly the same parameters, sign and order, pay and check sequence as the second
     * reqOrder overload, including its validation and log texts; only the caller-supplied url
     * decides where it goes.
     */
    public static void reqZLJJOrder(final Activity activity, String goodsId, int menu_id, String url, String remarks, String goodsName, String money, final PayListen callback) {
        GMHelper.infor = null;
        String userId = GMHelper.getInfo().getSuper_user_id();
        String role_id = GMHelper.getInfo().getRole_id();
        // Same rule as the order overload: a missing id or a role id of "0" shows a toast and
        // returns without calling callback.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(goodsId) || TextUtils.isEmpty(role_id) || "0".equals(role_id)) {
            Toast.makeText(activity, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", GMHelper.getInfo().getGame_id());
        params.put("server_id", GMHelper.getInfo().getServer_id());
        params.put("menu_id", menu_id);
        params.put("good_id", goodsId);
        params.put("platform_id", GMHelper.getInfo().getPlatform_id());
        params.put("super_user_id", userId);
        params.put("role_id", GMHelper.getInfo().getRole_id());
        params.put("player_id", GMHelper.getInfo().getCp_role_id());
        params.put("role_name", GMHelper.getInfo().getRole_name());
        params.put("remarks", remarks);
        String random = System.currentTimeMillis() + "";
        params.put("random", random);
        // The signed string is assembled in the same field order as in reqOrder, so the two
        // requests hash identically for identical inputs.
        String sign = MD5.String2MD5Method1(menu_id + goodsId + GMHelper.getInfo().getPlatform_id() + GMHelper.getInfo().getSuper_user_id() + GMHelper.getInfo().getRole_id() + GMHelper.getInfo().getCp_role_id() + GMHelper.getInfo().getServer_id() + GMHelper.getInfo().getGame_id() + remarks + random + "SIGN_KEY_PLACEHOLDER");
        params.put("sign", sign);
        Config.getInstance().showLoading(activity);
        HttpFactory.postDataAsync(url, params, new HttpFactory.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("下单失败:" + e.toString());
                Config.getInstance().hideLoading(activity);
                callback.defeat(e.toString());
            }

            @Override
            public void onResponse(String string) {
                Config.getInstance().hideLoading(activity);
                StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Warning, "道具商城下单请求数据:" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Code 200 starts payment and 400 shows the message; any other code calls no
                    // callback, as in reqOrder.
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        MellerelPay mellerelPay = new MellerelPay();
                        mellerelPay.setCount(1);
                        mellerelPay.setGame_order_sn(data.getString("order_id"));
                        mellerelPay.setGood_id(goodsId);//支付商品id
                        mellerelPay.setGood_name(goodsName);
                        mellerelPay.setMoney(Float.parseFloat(money));
                        mellerelPay.setPay_time(System.currentTimeMillis() + "");
                        mellerelPay.setRemark(data.getString("remark"));
                        mellerelPay.setRole_id(GMHelper.getInfo().getCp_role_id());
                        mellerelPay.setRole_name(GMHelper.getInfo().getRole_name());
                        mellerelPay.setRole_level(GMHelper.getInfo().getRole_level());
                        mellerelPay.setService_id(GMHelper.getInfo().getServer_id());
                        mellerelPay.setService_name(GMHelper.getInfo().getServer_name());
                        SuperHelper.geApi().pay(mellerelPay, new PayListen() {
                            @Override
                            public void pay_success(final String s) {
                                BaseObj<PayCallBackBean> payCallBackBean = JsonFactory.getInstance().fromJson(s, PayCallBackBean.class);
                                Map<String, Object> params = new HashMap<>();
                                // The verification uses the SDK's order id, not the backend
                                // order_id that was set as the game order serial above.
                                HttpFactory.postDataAsync(NewApi.CHECK_ORDER + payCallBackBean.getData().getOrder_id(), params, new HttpFactory.ResultCallback<String>() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        callback.defeat("");
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Warning, "道具商城订单支付成功验证:" + response);
                                        BaseObj o = JsonFactory.getInstance().jsonToObject(response, BaseObj.class);
                                        if (o.isSuccess()) {
                                            callback.pay_success(s);
                                        } else {
                                            callback.defeat("");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void pay_defeat(String s) {
                                callback.pay_defeat(s);
                            }

                            @Override
                            public void defeat(String s) {
                                callback.defeat(s);
                            }
                        });

                    } else if (jsonObject.getInt("code") == 400) {
                        Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        callback.defeat(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Error, e.toString());
                    callback.defeat(e.toString());
                }
            }
        });
    }


    /**
     * Convenience form that always checks the response code, since isApp is passed as false.
     */
    public static void getProp(final Context activity, String url, String goodsId, String remarks, int menuId, final GetPropListener getPropListener) {
        getProp(activity, url, goodsId, remarks, menuId, getPropListener, false);
    }

    /**
     * Claims a prop through a signed post to url and reports the outcome to getPropListener; with
     * isApp true the raw response is handed back without any code check.
     */
    public static void getProp(final Context activity, String url, String goodsId, String remarks, int menuId, final GetPropListener getPropListener, final boolean isApp) {
        // A rapid repeat tap, as judged by FastClickUtil.isClick(), returns before any request,
        // and the listener is not called.
        if (FastClickUtil.isClick()) {
            return;
        }
        GMHelper.infor = null;
        String userId = GMHelper.getInfo().getSuper_user_id();
        String role_id = GMHelper.getInfo().getRole_id();
        // Validation failure here returns silently, with no toast and no listener call, unlike the
        // order methods.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(goodsId) || TextUtils.isEmpty(role_id) || "0".equals(role_id)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", GMHelper.getInfo().getGame_id());
        params.put("role_id", GMHelper.getInfo().getRole_id());
        params.put("role_name", GMHelper.getInfo().getRole_name());
        params.put("server_id", GMHelper.getInfo().getServer_id());
        params.put("menu_id", menuId);
        params.put("good_id", goodsId);
        params.put("platform_id", GMHelper.getInfo().getPlatform_id());
        params.put("super_user_id", userId);
        params.put("player_id", GMHelper.getInfo().getCp_role_id());
        params.put("remarks", remarks);
        String random = System.currentTimeMillis() + "";
        params.put("random", random);
        // Uses the same field order as the order sign, with menuId in first place, so menuId 2 and
        // goodsId "9" start the string with "29".
        String sign = MD5.String2MD5Method1(menuId + goodsId + GMHelper.getInfo().getPlatform_id() + GMHelper.getInfo().getSuper_user_id() + GMHelper.getInfo().getRole_id() + GMHelper.getInfo().getCp_role_id() + GMHelper.getInfo().getServer_id() + GMHelper.getInfo().getGame_id() + remarks + random + "SIGN_KEY_PLACEHOLDER");
        params.put("sign", sign);
        Config.getInstance().showLoading(activity);
        HttpFactory.postDataAsync(url, params, new HttpFactory.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                Config.getInstance().hideLoading(activity);
                Logger.e("领取失败:" + e.toString());
                getPropListener.getPropFail(e.toString());
            }

            @Override
            public void onResponse(String string) {
                Config.getInstance().hideLoading(activity);
                StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Warning, "领取道具数据返回:" + string);
                // In app mode, success is reported for any response text, including error replies
                // from the backend.
                if (isApp) {
                    getPropListener.getPropSuccess(string);
                } else {
                    BaseObj obj = JsonFactory.getInstance().jsonToObject(string, BaseObj.class);
                    if (obj.isSuccess()) {
                        getPropListener.getPropSuccess(string);
                    } else if (obj.getCode() == 400 || obj.getCode() == 204) {
                        Toast.makeText(activity, obj.getMsg(), Toast.LENGTH_SHORT).show();
                        getPropListener.getPropFail(obj.getCode() + "");
                    } else {
                        // Any other non-success code is only logged, and the listener still
                        // receives that code as a string.
                        Logger.e("领取失败:" + obj.getCode());
                        getPropListener.getPropFail(obj.getCode() + "");
                    }
                }
            }
        });
    }

    /**
     * Claims the daily free gift from the fixed NewApi.FREE_GIFT endpoint, with good_id and
     * remarks both fixed at "1"; the same fast-click and id checks apply, minus the goods id.
     */
    public static void getDayReward(final Context activity, int menuId, final GetPropListener getPropListener) {
        if (FastClickUtil.isClick()) {
            return;
        }
        GMHelper.infor = null;
        String userId = GMHelper.getInfo().getSuper_user_id();
        String role_id = GMHelper.getInfo().getRole_id();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(role_id) || "0".equals(role_id)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", GMHelper.getInfo().getGame_id());
        params.put("role_id", GMHelper.getInfo().getRole_id());
        params.put("role_name", GMHelper.getInfo().getRole_name());
        params.put("server_id", GMHelper.getInfo().getServer_id());
        params.put("menu_id", menuId);
        params.put("good_id", "1");
        params.put("platform_id", GMHelper.getInfo().getPlatform_id());
        params.put("super_user_id", userId);
        params.put("player_id", GMHelper.getInfo().getCp_role_id());
        params.put("remarks", "1");
        String random = System.currentTimeMillis() + "";
        params.put("random", random);
        // The fixed "1" values take the goods id and remarks positions, so they match the
        // parameters: with menuId 5 the string starts "51" and has "1" again just before random.
        String sign = MD5.String2MD5Method1(menuId + "1" + GMHelper.getInfo().getPlatform_id() + GMHelper.getInfo().getSuper_user_id() + GMHelper.getInfo().getRole_id() + GMHelper.getInfo().getCp_role_id() + GMHelper.getInfo().getServer_id() + GMHelper.getInfo().getGame_id() + "1" + random + "SIGN_KEY_PLACEHOLDER");
        params.put("sign", sign);
        Config.getInstance().showLoading(activity);
        HttpFactory.postDataAsync(NewApi.FREE_GIFT, params, new HttpFactory.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Config.getInstance().hideLoading(activity);
                Logger.e("领取失败:" + e.toString());
                getPropListener.getPropFail(e.toString());
            }

            @Override
            public void onResponse(String string) {
                Config.getInstance().hideLoading(activity);
                StudyFloatUtilManager.getInstance().pushData(FloatLogLevel.Warning, "领取道具数据返回:" + string);
                // Unlike getProp, there is no app mode here; the response is always parsed and its
                // code checked.
                BaseObj obj = JsonFactory.getInstance().jsonToObject(string, BaseObj.class);
                if (obj.isSuccess()) {
                    getPropListener.getPropSuccess(string);
                } else if (obj.getCode() == 400) {
                    Toast.makeText(activity, obj.getMsg(), Toast.LENGTH_SHORT).show();
                    getPropListener.getPropFail(obj.getMsg() + "");
                } else {
                    // Every other non-success code is passed on silently with its message, and no
                    // toast is shown.
                    getPropListener.getPropFail(obj.getMsg() + "");
                }
            }
        });
    }


    /**
     * Builds a fresh signed parameter map from the current GMHelper data. It does no validation
     * and no reset of GMHelper.infor, so the values are whatever getInfo() returns at call time.
     */
    public static Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", GMHelper.getInfo().getGame_id());
        params.put("role_id", GMHelper.getInfo().getRole_id());
        params.put("role_name", GMHelper.getInfo().getRole_name());
        params.put("server_id", GMHelper.getInfo().getServer_id());
        params.put("platform_id", GMHelper.getInfo().getPlatform_id());
        params.put("super_user_id", GMHelper.getInfo().getSuper_user_id());
        params.put("player_id", GMHelper.getInfo().getCp_role_id());
        // remarks is fixed at "1", matching the "1" placed before random in the signed string
        // below.
        params.put("remarks", "1");
        String random = System.currentTimeMillis() + "";
        params.put("random", random);
        // This sign omits menu and goods ids, so the string starts at the platform id; each call
        // takes a new timestamp and therefore produces a different sign.
        String sign = MD5.String2MD5Method1(GMHelper.getInfo().getPlatform_id() + GMHelper.getInfo().getSuper_user_id() + GMHelper.getInfo().getRole_id() + GMHelper.getInfo().getCp_role_id() + GMHelper.getInfo().getServer_id() + GMHelper.getInfo().getGame_id() + "1" + random + "SIGN_KEY_PLACEHOLDER");
        params.put("sign", sign);
        return params;
    }
}
