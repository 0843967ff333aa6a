/*
 * Robolectric tests for the SDK's utility classes: two timeout schedulers, the mobile-network
 * check and its per-device gating, ROM detection, and resource lookup by name. The tests share one
 * application context and the PrefsHelper singleton. fresh() resets that singleton and the
 * property file around each test, so no test sees another's preferences or ROM lines. The network
 * test is one ordered script, and each assertion depends on the preferences and permissions the
 * earlier steps left.
 */
package com.zalvetia.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.elsaria.guopan.R;
import com.zalvetia.sdk.listener.GetPhoneInfoCallbacks;
import com.zalvetia.sdk.listener.LoginAuthCallbacks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final File props = new File("target/getprop.properties");

    /** PrefsHelper keeps the first context for good; each test binds it to its own application. */
    @Before
    @After
    public void fresh() {
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
        props.delete();
    }

    /** Phone-info callbacks that record each failure as "code|innerCode|msg|desc|step|scrip". */
    private GetPhoneInfoCallbacks recorder(List<String> got, CountDownLatch done) {
        return new GetPhoneInfoCallbacks() {
            @Override
            public void getPhoneInfoSuccessed(int a, int b, String c, String d, int e, long f, long g, long h) {
            }

            @Override
            public void getPhoneInfoFailed(int code, int inner, String msg, String desc, int step, String scrip, long f, long g, long h) {
                got.add(code + "|" + inner + "|" + msg + "|" + desc + "|" + step + "|" + scrip);
                done.countDown();
            }
        };
    }

    @Test
    public void timeoutsFailWithTimeOutCodeAndTheDelayAfterTheDelay() throws Exception {
        List<String> got = new CopyOnWriteArrayList<>();
        // Two counts, one per scheduler; each failure callback counts down once, so await returns
        // true only after both timeouts have fired.
        CountDownLatch done = new CountDownLatch(2);
        // The 50 ms delay reappears in the failure description, and the tag "session" comes back
        // as errorDesc.
        TimeoutScheduler.scheduleTimeout("session", 50, new LoginAuthCallbacks() {
            @Override
            public void getTokenSuccessed(int a, int b, String c, String d, long e, long f, long g) {
            }

            @Override
            public void getTokenFailed(int code, int inner, String msg, String desc, String errorDesc, long e, long f, long g) {
                got.add(code + "|" + inner + "|" + msg + "|" + desc + "|" + errorDesc);
                done.countDown();
            }
        }, 1, 2, 3);
        // Step 3 and the tag "tag" come back as the step and scrip fields of the recorded line.
        PhoneInfoTimeoutScheduler.scheduleTimeout("tag", 50, 3, recorder(got, done), 1, 2, 3);
        // Five seconds is ample slack over the 50 ms delays; false means a callback never ran.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(got.contains("1003|1003|超时|超时时长(ms)：50|session"));
        assertTrue(got.contains("1003|1003|超时|超时时长(ms)：50|3|tag"));
    }

    @Test
    public void checkMobileNetworkAsksForTheMobileNetworkUpToFiveTimes() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        shadowOf(context).grantPermissions("android.permission.CHANGE_WIFI_STATE");
        ShadowBuild.setManufacturer("OPPO");
        ShadowBuild.setVersionRelease("8.1.0");
        // On an OPPO device running 8.1.0 with CHANGE_WIFI_STATE granted, the first call registers
        // one network callback and raises the request counter cl_jm_f3 from 0 to 1.
        NetworkSwitchChecker.getInstance().checkMobileNetwork(context, true, 1, 3000);
        assertEquals(1, shadowOf(manager).getNetworkCallbacks().size());
        assertEquals(1, SpUtils.getInt(context, "cl_jm_f3", 0));

        ShadowBuild.setManufacturer("HUAWEI");
        // A HUAWEI device adds no callback until cl_jm_d3 is set to "1", after which the next call
        // registers the second.
        NetworkSwitchChecker.getInstance().checkMobileNetwork(context, true, 1, 3000);
        assertEquals(1, shadowOf(manager).getNetworkCallbacks().size());
        PrefsHelper.getInstance(context).getEditor().putString("cl_jm_d3", "1").apply();
        NetworkSwitchChecker.getInstance().checkMobileNetwork(context, true, 1, 3000);
        assertEquals(2, shadowOf(manager).getNetworkCallbacks().size());

        SpUtils.put(context, "cl_jm_f1", true);
        // Neither this call with cl_jm_f1 true nor the call below without the permission registers
        // a callback, so the count stays 2.
        NetworkSwitchChecker.getInstance().checkMobileNetwork(context, true, 1, 3000);
        shadowOf(context).denyPermissions("android.permission.CHANGE_WIFI_STATE");
        SpUtils.put(context, "cl_jm_f1", false);
        NetworkSwitchChecker.getInstance().checkMobileNetwork(context, true, 1, 3000);
        assertEquals(2, shadowOf(manager).getNetworkCallbacks().size());

        shadowOf(context).grantPermissions("android.permission.CHANGE_WIFI_STATE");
        // With the counter already at 5, the call registers nothing and leaves the counter at 5,
        // the cap the test name refers to.
        SpUtils.putInt(context, "cl_jm_f3", 5);
        NetworkSwitchChecker.getInstance().checkMobileNetwork(context, true, 1, 3000);
        assertEquals(2, shadowOf(manager).getNetworkCallbacks().size());
        assertEquals(5, SpUtils.getInt(context, "cl_jm_f3", 0));
    }

    /**
     * Writes the lines as the ROM properties and clears RomUtil's cached name and version, so the
     * next call works them out again.
     */
    private void rom(String lines) throws Exception {
        Files.write(props.toPath(), lines.getBytes("UTF-8"));
        ReflectionHelpers.setStaticField(RomUtil.class, "romName", null);
        ReflectionHelpers.setStaticField(RomUtil.class, "romVersion", null);
    }

    @Test
    public void romUtilReadsPropertiesInOrderThenFlymeThenTheBrand() throws Exception {
        // The opporom line comes first, yet EMUI is reported with the emui value, so RomUtil's own
        // check order decides, not the file's line order.
        rom("ro.build.version.opporom=V7\nro.build.version.emui=EmotionUI_10\n");
        assertEquals(RomUtil.EMUI, RomUtil.getRomName());
        assertEquals("EmotionUI_10", RomUtil.getRomVersion());

        ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "Flyme 8.0");
        // With no property lines, a Build.DISPLAY containing Flyme selects FLYME, and the whole
        // DISPLAY string becomes the version.
        rom("");
        assertTrue(RomUtil.isRom(RomUtil.FLYME));
        assertEquals("Flyme 8.0", RomUtil.getRomVersion());

        ReflectionHelpers.setStaticField(android.os.Build.class, "DISPLAY", "QP1A");
        ShadowBuild.setBrand("google");
        // With neither properties nor a Flyme display, the name falls back to Build.BRAND as set.
        rom("");
        assertEquals("google", RomUtil.getRomName());
    }

    @Test
    public void resourceHelperLooksNamesUpInTheAppPackageAndGivesZeroWhenAbsent() {
        // Names found only among the framework's resources, such as simple_list_item_1 or
        // btn_default, give 0 or null below, while the app's own names match its R ids.
        ResourceHelper helper = ResourceHelper.getInstance(context);
        assertEquals(R.layout.message_toast_layout, helper.getLayoutId("message_toast_layout"));
        assertEquals(R.id.toast_text, helper.getId("toast_text"));
        assertNotNull(helper.getDrawable("super_sdk_ipc"));
        assertNotNull(helper.getLayout("message_toast_layout").findViewById(R.id.toast_text));
        assertEquals(0, helper.getLayoutId("simple_list_item_1"));
        assertEquals(0, helper.getId("content"));
        assertEquals(0, helper.getAnim("fade_in"));
        assertNull(helper.getDrawable("btn_default"));
        assertNull(helper.getLayout("simple_list_item_1"));
    }
}
