/*
 * Tests Bean, which collects device fields from system settings and the telephony service when it
 * is constructed. It also checks Bean's output as JSON, as a key=value string and as maps. uuidOf
 * builds the expected udid as the name-based UUID of the UTF-8 bytes of an id.
 */
package com.caldavel.gmsupersdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BeanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String uuidOf(String id) {
        return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Test
    public void collectsDeviceFieldsWithFallbacksAndSerializesThem() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        Bean bean = new Bean(app);
        // With no device id set, IMEI, IMSI and yxVerion fall back to "unknown", and channel_id is
        // "1".
        assertEquals("unknown", bean.IMEI);
        assertEquals("unknown", bean.IMSI);
        assertEquals("unknown", bean.yxVerion);
        assertEquals("1", bean.channel_id);
        assertEquals(uuidOf("android-1"), bean.udid);

        // The two-argument toJsonString puts the given key and value beside a "stat" object, and
        // that object equals the no-argument toJsonString output.
        JSONObject wrapped = new JSONObject(bean.toJsonString("login", "p1"));
        assertEquals("p1", wrapped.getString("login"));
        JSONObject stat = wrapped.getJSONObject("stat");
        assertEquals(stat.toString(), new JSONObject(bean.toJsonString()).toString());
        assertEquals(Build.MODEL, stat.getString("mode"));
        assertEquals("qipa_sdk", stat.getString("product"));
        assertEquals(1, stat.getInt("operation"));
        // toString joins fields as key=value pairs with "&"; net_type is written as null in this
        // environment.
        assertEquals("mode=" + Build.MODEL + "&imei=unknown&net_type=null&system_version=" + Build.VERSION.RELEASE
                + "&sdk_version=4.0&mac=" + bean.mac, bean.toString());

        // toMap reports 4.0 as productVersion and leaves cid unset. toMap(given) reports it as
        // version, and the passed map keeps its own entry.
        HashMap<String, String> map = bean.toMap();
        assertEquals("4.0", map.get("productVersion"));
        assertNull(map.get("cid"));
        HashMap<String, String> given = new HashMap<>();
        given.put("extra", "x");
        assertEquals("4.0", bean.toMap(given).get("version"));
        assertEquals("x", given.get("extra"));
    }

    @Test
    public void udidPrefersTheStoredValueThenAndroidIdThenDeviceId() {
        // With this ANDROID_ID value the udid comes from the device id instead.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        Bean first = new Bean(app);
        assertEquals("imei-1", first.IMEI);
        assertEquals(uuidOf("imei-1"), first.udid);

        // Changing ANDROID_ID later leaves the udid unchanged, so the first value is kept and
        // reused.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-2");
        assertEquals(uuidOf("imei-1"), new Bean(app).udid);
    }

    @Test
    public void aMissingAndroidIdFallsBackToTheDeviceId() {
        // When ANDROID_ID is null, the udid falls back to the device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-2");
        assertEquals(uuidOf("imei-2"), new Bean(app).udid);
    }
}
