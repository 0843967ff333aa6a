/*
 * Builds request parameter maps from an app key or id, the package name and signature read through
 * DeviceInfo, and a device string. The lazily created singleton keeps no state, so every call
 * returns a new HashMap. buildAuthParams uses short keys and may add a signature,
 * buildPackageParams carries the same values under readable keys, and buildOpenLoginParams adds an
 * auth code and a JSON object.
 */
package com.zalvetia.sdk.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.zalvetia.sdk.BuildConfig;
import com.zalvetia.sdk.a.LoginState;
import com.zalvetia.sdk.tool.DeviceInfo;
import com.zalvetia.sdk.utils.RandomUtils;
import com.zalvetia.sdk.utils.SignUtils;

public class ParamsBuilder {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile ParamsBuilder instance = null;

    private ParamsBuilder() {
    }

    public static ParamsBuilder getInstance() {
        if (instance == null) {
            synchronized (ParamsBuilder.class) {
                if (instance == null) {
                    instance = new ParamsBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * Puts seven entries and then, depending on signMode, i7; a new random value for i2 is
     * requested on each call, so two maps for the same key differ.
     */
    public Map<String, Object> buildAuthParams(String appKey, Context context) {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        String randoms = RandomUtils.generateRandom();
        String packageName = DeviceInfo.getInstance().getPackageName(context);
        String packageSign = DeviceInfo.getInstance().getPackageSign(context);
        // For device model X1 and OS version 12 this yields X1|12|-1; the trailing -1 is always
        // fixed.
        String device = DeviceInfo.getInstance().getDeviceModel() + "|" + DeviceInfo.getInstance().getOsVersion() + "|-1";
        requestParams.put("i9", packageSign);
        requestParams.put("i1", appKey);
        requestParams.put("i3", LoginState.clientType);
        requestParams.put("i8", packageName);
        requestParams.put("i2", randoms);
        requestParams.put("i5", BuildConfig.VERSION_NAME);
        requestParams.put("i6", device);
        // signature over the parameters collected so far
        if (LoginState.signMode == 0) {
            requestParams.put("i7", SignUtils.signParams(requestParams, SignUtils.getSignKey(appKey)));
        }
        return requestParams;
    }

    /**
     * Unlike the other two builders it adds no random value, device string or signature, and
     * stores the JSONObject itself under a8.
     */
    public Map<String, Object> buildOpenLoginParams(String appKey, String authCode, JSONObject clInterfaceData, Context context) {
        String packageName = DeviceInfo.getInstance().getPackageName(context);
        String packageSign = DeviceInfo.getInstance().getPackageSign(context);
        Map<String, Object> map = new HashMap<>();
        map.put("a7", appKey);
        map.put("a5", authCode);
        map.put("a8", clInterfaceData);
        map.put("ab", packageName);
        map.put("ac", packageSign);
        return map;
    }

    /**
     * Carries the same values as buildAuthParams under readable keys, with appId in place of the
     * app key, and never adds a signature.
     */
    public Map<String, Object> buildPackageParams(String appId, Context context) {
        String randoms = RandomUtils.generateRandom();
        String packageName = DeviceInfo.getInstance().getPackageName(context);
        String packageSign = DeviceInfo.getInstance().getPackageSign(context);
        String device = DeviceInfo.getInstance().getDeviceModel() + "|" + DeviceInfo.getInstance().getOsVersion() + "|-1";
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("packageSign", packageSign);
        requestParams.put("appId", appId);
        requestParams.put("client", LoginState.clientType);
        requestParams.put("packageName", packageName);
        requestParams.put("randoms", randoms);
        requestParams.put("version", BuildConfig.VERSION_NAME);
        requestParams.put("device", device);
        return requestParams;
    }
}
