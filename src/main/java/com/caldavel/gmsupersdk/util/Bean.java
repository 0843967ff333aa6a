/*
 * Gathers device and app identifiers when constructed and stores them in public fields, which
 * toJsonString, toString and the two toMap methods serialize in different shapes and key names.
 * The static getters read telephony, Wi-Fi, build and package data and swallow failures, mostly
 * falling back to "unknown" or "default". getUDID works out a device id once and persists it in a
 * private SharedPreferences file, so later instances read back the same value.
 */
package com.caldavel.gmsupersdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import com.Stack;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class Bean {

	public String IMEI;
	public String IMSI;
	public String netType;
	public String mode;
	public String sdk;
	public String productVersion;
	public String mac;
	public String channel_id;
	public String product;
	public int operation = 1;
	public int resourceId;
	public String yxVerion;
	public String udid;

	protected final String PREFS_DEVICE_ID = "gank_device_id";
	protected final String PREFS_FILE = "gank_device_id.xml";

	public Bean(Context context) {
		this.product = "qipa_sdk";
		this.productVersion = "4.0";

		this.IMEI = getImei(context);
		this.IMSI = getImsi(context);
		this.mode = getMode();
		this.sdk = getSdk();
		this.yxVerion = getYxVersion(context);
		this.mac = getLocalMacAddress(context);
		this.channel_id = getChannelId(context);
		// udid is still null here, so getUDID loads the stored id or creates and saves one;
		// netType and resourceId are not filled by this constructor.
		this.udid = getUDID(context);
	}

	public String getProductVersion() {
		return productVersion;
	}

	/**
	 * 获取IMEI
	 * 
	 * @param context
	 * @return
	 */
	public static String getImei(Context context) {
		String imei = null;
		try {
			imei = Stack.getDeviceId((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE));
		} catch (Exception e) {
		}

		// Any exception from the lookup, such as a missing telephony permission, leaves imei null,
		// which becomes "unknown" just like an empty result.
		if (imei == null || imei.length() == 0) {
			imei = "unknown";
		}
		return imei;
	}

	/**
	 * 获取IMSI
	 * 
	 * @param context
	 * @return
	 */
	public static String getImsi(Context context) {
		String imsi = null;
		try {
			imsi = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (Exception e) {
		}
		// Same null-or-empty fallback as getImei.
		if (imsi == null || imsi.length() == 0) {
			imsi = "unknown";
		}
		return imsi;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public static String getMode() {
		return Build.MODEL;
	}

	/**
	 * 获取Android版本号
	 * 
	 * @return
	 */
	public static String getSdk() {
		return Build.VERSION.RELEASE;
	}
 
	/**
	 * 获取游戏版本名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getYxVersion(Context context) {
		String yxVerion = "unknown";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_ACTIVITIES);
			yxVerion = info.versionName;

			if (yxVerion == null || yxVerion.length() <= 0) {
				yxVerion = "unknown";
			}
		} catch (Exception e) {
			yxVerion = "unknown";
			e.printStackTrace();
		}
		return yxVerion;
	}

	/**
	 * 获取游戏版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getYxVersionCode(Context context) {
		int yxVerionCode = 0;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_ACTIVITIES);
			// Stays 0 when the package lookup fails.
			yxVerionCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return yxVerionCode;
	}

	/**
	 * 获取mac地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getLocalMacAddress(Context context) {
		String mac = "unkown";
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// Unlike the other getters, a null from getMacAddress is returned as is; only an
			// exception yields the "unkown" default.
			mac = info.getMacAddress();
		} catch (Exception ex) {
			mac = "unkown";
		}
		return mac;
	}

	/**
	 * 获取渠道号 从 meta-data 中获取
	 * 
	 * 
	 * @param context
	 * @return
	 */
	public static String getChannelId(Context context) {
		String cid = "default";
		String qpChannel = "QP_CHANNEL";
		// The initial "default" is overwritten; the helper itself returns "default" when the key
		// is absent, and the check below also catches an empty value.
		cid = getCustemMetaDataValue(context, qpChannel);

		if (cid == null || cid.length() == 0) {
			cid = "default";
		}

		return cid;
	}

	private static String getCustemMetaDataValue(Context context, String key) {
		String defaultChannelId = "default";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				// A missing key makes get() return null and toString() throw, which the catch
				// turns into the default; a numeric meta-data value such as 1001 comes back as
				// "1001".
				return appInfo.metaData.get(key).toString();
			}

		} catch (Exception e) {
		}
		return defaultChannelId;
	}

	/**
	 * Nests the device fields under "stat" and puts para under the key actionName. JSONObject.put
	 * drops a key whose value is null, so an unset netType leaves no net_type entry; any exception
	 * returns null.
	 */
	public String toJsonString(String actionName, String para) {
		try {
			JSONObject result = new JSONObject();
			JSONObject stat = new JSONObject();

			stat.put("imei", IMEI);
			stat.put("imsi", IMSI);
			stat.put("net_type", netType);
			stat.put("mode", mode);
			stat.put("sdk", sdk);
			stat.put("productVersion", productVersion);
			stat.put("mac", mac);
			stat.put("cid", channel_id);
			stat.put("product", product);
			stat.put("operation", operation);
			stat.put("resourceId", resourceId);

			result.put("stat", stat);
			result.put(actionName, para);
			return result.toString();

		} catch (Exception e) {
			return null;
		}
	}
/**
 * Returns the same stat object as the two-argument form, without the wrapper.
 */
public String toJsonString() {
        try {
            JSONObject stat = new JSONObject();
            stat.put("imei", IMEI);
            stat.put("imsi", IMSI);
            stat.put("net_type", netType);
            stat.put("mode", mode);
            stat.put("sdk", sdk);
            stat.put("productVersion", productVersion);
            stat.put("mac", mac);
            stat.put("cid", channel_id);
            stat.put("product", product);
            stat.put("operation", operation);
            stat.put("resourceId", resourceId);

            return stat.toString();

        } catch (Exception e) {
            return null;
        }
	}
	@Override
	public String toString() {
		// Builds an unencoded query string with its own key names (system_version, sdk_version);
		// null fields appear as the text "null".
		StringBuffer sb = new StringBuffer();
		sb.append("mode");
		sb.append("=");
		sb.append(mode);
		sb.append('&');
		sb.append("imei");
		sb.append("=");
		sb.append(IMEI);
		sb.append('&');
		sb.append("net_type");
		sb.append("=");
		sb.append(netType);
		sb.append('&');
		sb.append("system_version");
		sb.append("=");
		sb.append(sdk);
		sb.append('&');
		sb.append("sdk_version");
		sb.append("=");
		sb.append(productVersion);
		sb.append('&');
		sb.append("mac");
		sb.append("=");
		sb.append(mac);
return sb.toString();
	}

	public HashMap<String, String> toMap() {
		HashMap<String, String> tmp = new HashMap<String, String>();
		tmp.put("imei", IMEI);
		tmp.put("net_type", netType);
		tmp.put("mode", mode);
		tmp.put("sdk", sdk);
		// Concatenation turns a null productVersion into "null"; other fields may be stored as
		// null values.
		tmp.put("productVersion", productVersion + "");
		tmp.put("mac", mac);
		tmp.put("product", product);
		tmp.put("operation", operation + "");
		return tmp;
	}

	/**
	 * Fills and returns the caller's map, overwriting existing keys, and uses "version" where the
	 * other form uses "productVersion".
	 */
	public HashMap<String, String> toMap(HashMap<String, String> tmp) {
		tmp.put("imei", IMEI);
		tmp.put("net_type", netType);
		tmp.put("mode", mode);
		tmp.put("sdk", sdk);
		tmp.put("version", productVersion + "");
		tmp.put("mac", mac);
		tmp.put("product", product);
		tmp.put("operation", operation + "");
		return tmp;
	}

	
	/**
	 * Synchronized so concurrent calls on one instance do not both generate and write an id.
	 */
	public synchronized String getUDID(Context mContext){
		if(udid == null){
			if(udid == null){
				SharedPreferences prefs = mContext.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
				// A stored id wins over every other source, so the value stays fixed across
				// instances and runs even if the Android ID later changes.
				String id = prefs.getString(PREFS_DEVICE_ID, null);

				if (id != null) {
					// Use the ids previously computed and stored in the
					// prefs file
					udid = id;

				} else {

					final String androidId = Stack.secureGetString(
							mContext.getContentResolver(),
							Secure.ANDROID_ID);

					// Use the Android ID unless it's broken, in which case
					// fallback on deviceId,
					// unless it's not available, then fallback on a random
					// number which we store
					// to a prefs file
					try {
						// A null androidId falls back on the device id like the broken one.
						if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
							// nameUUIDFromBytes is deterministic, so the same Android ID always
							// maps to the same UUID string.
							udid = UUID.nameUUIDFromBytes(androidId
									.getBytes("utf8")).toString();
						} else {
							final String deviceId = Stack
									.getDeviceId((TelephonyManager) mContext
											.getSystemService(Context.TELEPHONY_SERVICE));
							// Stack.getDeviceId is used directly, so there is no "unknown"
							// substitution as in getImei; a null here selects randomUUID.
							udid = deviceId != null ? UUID
									.nameUUIDFromBytes(deviceId
											.getBytes("utf8")).toString()
									: UUID.randomUUID().toString();
						}

						// Write the value out to
						// the prefs file
						prefs.edit()
								.putString(PREFS_DEVICE_ID, udid)
								.commit();

					} catch (UnsupportedEncodingException e) {
						// If the charset name were rejected, the wrapped exception propagates to
						// the caller and nothing is written to the prefs.
						throw new RuntimeException(e);
					}
				}
			}
		}
		return udid;
	}
}
