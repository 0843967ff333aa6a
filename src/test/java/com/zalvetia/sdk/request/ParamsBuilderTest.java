/*
 * Checks the maps ParamsBuilder builds for auth, open-login and package requests against a device
 * that Robolectric reports with one signing signature, model M1 and release 9. Each map carries
 * the package name and the MD5 of the signature bytes, and the auth and package maps also carry
 * the device string. The auth map also has a signature over its other fields while
 * LoginState.signMode is 0, which tearDown restores.
 */
package com.zalvetia.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import com.zalvetia.sdk.a.LoginState;
import com.zalvetia.sdk.utils.Md5Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParamsBuilderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // Signature parses its string as hex, so the signature bytes are {1, 2}, the same bytes
        // hashed for sign below.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
        ShadowBuild.setModel("M1");
        ShadowBuild.setVersionRelease("9");
    }

    @After
    public void resetSignMode() {
        LoginState.signMode = 0;
    }

    @Test
    public void buildersCarryPackageDeviceAndTheSignatureOverTheOthers() {
        String sign = Md5Util.getMd5(new byte[]{1, 2});
        Map<String, Object> auth = ParamsBuilder.getInstance().buildAuthParams("key", context);
        assertEquals("key", auth.get("i1"));
        // The test does not fix this value, so only its 32-character length is checked.
        assertEquals(32, auth.get("i2").toString().length());
        assertEquals(LoginState.clientType, auth.get("i3"));
        assertEquals("2.3.6.6", auth.get("i5"));
        // The device string is model, release and -1, joined by "|".
        assertEquals("M1|9|-1", auth.get("i6"));
        assertEquals(context.getPackageName(), auth.get("i8"));
        assertEquals(sign, auth.get("i9"));
        // i7 is the MD5 of "k=v&" pairs in this key order, followed by a fixed suffix. For
        // example, the text starts "i1=key&i2=" followed by the i2 value and "&".
        StringBuilder signed = new StringBuilder();
        for (String k : new String[]{"i1", "i2", "i3", "i5", "i6", "i8", "i9"}) {
            signed.append(k).append('=').append(auth.get(k)).append('&');
        }
        assertEquals(Md5Util.getMd5(signed + "key762d89f6fc78"), auth.get("i7"));

        JSONObject data = new JSONObject();
        Map<String, Object> open = ParamsBuilder.getInstance().buildOpenLoginParams("key", "code", data, context);
        assertEquals("key|code|" + context.getPackageName() + "|" + sign, open.get("a7") + "|" + open.get("a5") + "|" + open.get("ab") + "|" + open.get("ac"));
        // JSONObject does not override equals, so this checks that the same object is stored.
        assertEquals(data, open.get("a8"));

        Map<String, Object> pkg = ParamsBuilder.getInstance().buildPackageParams("id", context);
        assertEquals("id|M1|9|-1|" + context.getPackageName() + "|" + sign + "|2.3.6.6",
                pkg.get("appId") + "|" + pkg.get("device") + "|" + pkg.get("packageName") + "|" + pkg.get("packageSign") + "|" + pkg.get("version"));
        assertEquals(32, pkg.get("randoms").toString().length());
    }

    @Test
    public void otherSignModeLeavesOutTheSignature() {
        LoginState.signMode = 1;
        // With signMode 1 the i7 key is left out.
        assertFalse(ParamsBuilder.getInstance().buildAuthParams("key", context).containsKey("i7"));
    }
}
