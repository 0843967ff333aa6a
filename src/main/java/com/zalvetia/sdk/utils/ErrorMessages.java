package com.zalvetia.sdk.utils;

import com.zalvetia.sdk.a.ApiConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调消息的组装与空串判断
 */
public class ErrorMessages {

    /**
     * Rebuilds a callback message as JSON holding the inner code, the inner description and the
     * original message, under ApiConstants' key names.
     */
    public static String build(int innerCode, String innerDesc, String msg) {
        try {
            return new JSONObject().put(ApiConstants.INNER_CODE_KEY, innerCode)
                    .put(ApiConstants.INNER_DESC_KEY, innerDesc).put(ApiConstants.MESSAGE_KEY, msg).toString();
        } catch (JSONException e) {
            // Callers then get the bare msg, not JSON, so readers must accept both forms.
            return msg;
        }
    }

    /**
     * The fourth argument (the scrip, or the context on the success path) is not put in the
     * message.
     */
    public static String build(int innerCode, String innerDesc, String msg, Object source) {
        return build(innerCode, innerDesc, msg);
    }

    public static boolean isEmpty(String text) {
        // A string of only spaces counts as not empty.
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
