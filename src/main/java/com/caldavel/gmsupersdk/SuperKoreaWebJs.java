/*
 * Receives the page's JavaScript calls, parses their one JSON argument and dispatches on its
 * "action" field to the matching callback. An unknown or missing action is ignored. Any parse
 * error, or any exception thrown by a callback, is logged and swallowed, so the page never sees a
 * failure. Methods marked @JavascriptInterface run on a WebView thread, not the UI thread, and so
 * do these callbacks.
 */
package com.caldavel.gmsupersdk;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

/**
 * Bridge exposed to the group chat page as "superapi"; each call passes one JSON string whose
 * "action" field picks the callback.
 */
public class SuperKoreaWebJs {
	OnSuperWebJsCallback onSuperWebJsCallback;

	public SuperKoreaWebJs(OnSuperWebJsCallback onSuperWebJsCallback) {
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
		Log.e("SuperWebJs", "callAndroidFunction:" + action);
		try {
			JSONObject jsonObj = new JSONObject(action);
			// optString gives "" for a missing action, which falls to default.
			switch (jsonObj.optString("action")) {
			case "get_user_info":
				// data是用户信息的json字符串
				onSuperWebJsCallback.onGetUserInfo(jsonObj.optString("data"));
				break;
			case "webDidLoad":
				// 获取用户信息请求
				onSuperWebJsCallback.onUploadUserInfo(jsonObj.optString("data"));
				break;
			case "close":
				onSuperWebJsCallback.onBack();
				break;
			case "pay_action":
				// data是支付对象的json字符串
				JSONObject payDataObj = new JSONObject(jsonObj.optString("data"));
				onSuperWebJsCallback.onPayAction(payDataObj.optString("goodId"), payDataObj.optString("menuId"),
						payDataObj.optString("goodName"), payDataObj.optString("remark"), payDataObj.optString("money"));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// String.valueOf keeps a null message from breaking the log call.
			Log.e("SuperWebJs", String.valueOf(e.getMessage()));
		}
	}

	public interface OnSuperWebJsCallback {
		void onGetUserInfo(String userInfo);

		void onUploadUserInfo(String data);

		void onBack();

		void onPayAction(String goodId, String menuId, String goodName, String remark, String money);
	}
}
