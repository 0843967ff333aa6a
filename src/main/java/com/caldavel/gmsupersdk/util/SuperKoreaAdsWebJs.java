/*
 * Bridges a WebView page to the app: the page calls callAndroidFunction with a JSON string whose
 * "action" field selects which method of the supplied OnSuperWebAdsJsCallback runs, with arguments
 * taken from its "data" field. Parse failures are caught and logged, so a malformed message calls
 * no callback.
 */
package com.caldavel.gmsupersdk.util;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

public class SuperKoreaAdsWebJs {
	OnSuperWebAdsJsCallback onSuperWebJsCallback;


	/**
	 * 
	 * 带参数
	 * 
	 * @param onSuperWebJsCallback
	 */
	public SuperKoreaAdsWebJs(
			OnSuperWebAdsJsCallback onSuperWebJsCallback) {
		super();
		this.onSuperWebJsCallback = onSuperWebJsCallback;

	}


	/**
	 * 调用 Android方法
	 * 
	 * @param action
	 */
	@JavascriptInterface
	public void callAndroidFunction(String action) {
		// Runs on the WebView's JavaScript bridge thread, not the UI thread, so callbacks arrive
		// there too. Unknown actions and get_user_info do nothing.
		Log.e("AdsWebJs", "callAndroidFunction:" + action);
		try {
			JSONObject jsonObj = new JSONObject(action);
			String actionStr = jsonObj.optString("action");
			switch (actionStr) {
			case "get_user_info":
				break;
			case "pay_action":
				// data是支付对象的json字符串
				String dataStr1 = jsonObj.optString("data");
				// optString returns an embedded object as its JSON text, so data may be either a
				// JSON string or an object. If data is absent, the empty string fails to parse and
				// onPayAction is not called; missing fields inside it become empty strings.
				JSONObject payDataObj = new JSONObject(dataStr1);
				String goodId = payDataObj.optString("goodId");
				String menuId = payDataObj.optString("menuId");
				String goodName = payDataObj.optString("goodName");
				String remark = payDataObj.optString("remark");
				String money = payDataObj.optString("money");
				Log.i("ces", ""+goodId);
				onSuperWebJsCallback.onPayAction(goodId, menuId, goodName,
						remark, money);
				break;
			case "playAdsLucky":
				// The ad actions require data as an object holding orderSn and adsId; getString
				// throws if either is missing, so the callback is skipped.
				String orderSn2 = new JSONObject(action).getJSONObject("data").getString("orderSn");
				String adsId2 = new JSONObject(action).getJSONObject("data").getString("adsId");
				onSuperWebJsCallback.playAdsLucky(orderSn2,adsId2);
				break;
			case "pay_success":
				// pay_success, pay_fail and game_close all report through onGetUserInfo with the
				// action name as its argument.
				onSuperWebJsCallback.onGetUserInfo("pay_success");
				break;
			case "playAds":
				String orderSn = new JSONObject(action).getJSONObject("data").getString("orderSn");
				String adsId = new JSONObject(action).getJSONObject("data").getString("adsId");
				onSuperWebJsCallback.playAds(orderSn,adsId);
				break;
			case "playAdsZp":
				String orderSnzp = new JSONObject(action).getJSONObject("data").getString("orderSn");
				String adsIdzp = new JSONObject(action).getJSONObject("data").getString("adsId");
				onSuperWebJsCallback.playAdsZp(orderSnzp,adsIdzp);
				break;
			case "close":
				onSuperWebJsCallback.playClose();
				break;
			case "gotoGM":
				onSuperWebJsCallback.onGoGm(jsonObj.optString("data"));
				break;
			case "pay_fail":
				Log.e("Api", "message_reply2");
				onSuperWebJsCallback.onGetUserInfo("pay_fail");
				break;
				
			case "game_close":
				onSuperWebJsCallback.onGetUserInfo("game_close");
				break;
			case "webDidLoad":
				// 获取用户信息请求
				onSuperWebJsCallback.ongetSuperUserInfo("resultStr");
				break;
			case "webPayAction":
				// 网页支付请求
				onSuperWebJsCallback.onPayMsgInfo(jsonObj.optString("data"));
				break;
			case "webPayMsgInfo":
				// 获取 支付状态
				onSuperWebJsCallback.webPayMsgInfo(jsonObj.optString("data"), jsonObj.optString("type"));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Log.e("AdsWebJs", e.getMessage());
		}
	}


	/**
	 * 网页调用游戏支付方法
	 */
	public interface OnSuperWebAdsJsCallback {

		void ongetSuperUserInfo(String result);

		void onGetUserInfo(String actionStr);

	 
		void webPayMsgInfo(String data, String type);
		void onPayMsgInfo(String data);
		void onPayAction(String goodId, String menuId, String goodName,String remark, String money);
		void onGoGm(String data);
		void playAds(String orderSn,String adsId);
		void playAdsZp(String orderSn,String adsId);
		void playAdsLucky(String orderSn,String adsId);
		void playClose();

	}
}
