/*
 * These tests cover login reporting. AuthResultReporter and PhoneInfoCallbackHandler turn SDK
 * callbacks into JSON records queued on the LoginReporter singleton's pending list, and they
 * update the static LoginState flags and shared preferences. The reporter, LoginState and
 * PrefsHelper are all process-wide, so the queue and scripCacheUsed are cleared before each test,
 * and PrefsHelper's cached instance is dropped before and after. Times are passed as now minus 200
 * and now minus 500, and they must come back as costTime 200 and processTime 500.
 */
package com.zalvetia.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.zalvetia.sdk.a.LoginState;
import com.zalvetia.sdk.listener.GetPhoneInfoCallbacks;
import com.zalvetia.sdk.utils.PrefsHelper;
import com.zalvetia.sdk.utils.SpUtils;
import com.zalvetia.sdk.utils.PhoneInfoTimeoutScheduler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class ReportersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LoginReporter reporter = LoginReporter.getInstance();
    private final PhoneInfoCallbackHandler handler = new PhoneInfoCallbackHandler(context);
    private long now;

    @Before
    public void clear() {
        reporter.pending.clear();
        LoginState.scripCacheUsed.set(false);
        // Measured on the same uptime clock the code under test uses, so that now - 200 yields
        // costTime 200.
        now = SystemClock.uptimeMillis();
    }

    /** PrefsHelper keeps the first context for good; each test binds it to its own application. */
    @Before
    @After
    public void freshPrefs() {
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
    }

    /** step, type, state, scrip, costTime and processTime of a queued record. */
    private String fields(int i) throws Exception {
        // Throws JSONException if record i lacks any of these keys.
        JSONObject r = reporter.pending.get(i);
        return r.getInt("step") + "|" + r.getInt("type") + "|" + r.getInt("state") + "|" + r.getString("scrip")
                + "|" + r.getLong("costTime") + "|" + r.getLong("processTime");
    }

    @Test
    public void authFailureRebuildsTheMessageAndSuccessKeepsIt() throws Exception {
        AuthResultReporter auth = new AuthResultReporter();
        // A failure gives step 0, type 11 and state 2. Its msg is rebuilt as JSON from the code
        // 1003, the description and the message.
        auth.authFailed(1, 1003, "bad", "desc", 0, "sc", 42, now - 200, now - 500);
        assertEquals(LoginState.FAILED, LoginState.AUTH_STATE.get());
        assertEquals("0|11|2|sc|200|500", fields(0));
        JSONObject msg = new JSONObject(reporter.pending.get(0).getString("msg"));
        assertEquals("1003|desc|bad", msg.getInt("innerCode") + "|" + msg.getString("innerDesc") + "|" + msg.getString("message"));

        // A success gives state 1 and keeps the raw message "ok" as msg.
        auth.authSuccessed(1, 0, "ok", "desc", 0, "sc", 42, now - 200, now - 500);
        assertEquals(LoginState.SUCCESS, LoginState.AUTH_STATE.get());
        assertEquals("0|11|1|sc|200|500", fields(1));
        assertEquals("ok", reporter.pending.get(1).getString("msg"));
    }

    @Test
    public void phoneInfoFailureFlushesCancelsTheTimeoutAndReportsByStep() throws Exception {
        // The timeout is scheduled so the test can check that the failure cancels it.
        PhoneInfoTimeoutScheduler.scheduleTimeout("tag", 60000, 3, handler, 0, 0, 0);
        // The earlier record is gone after the failure, leaving only the new one in pending.
        reporter.add("kind", "earlier");
        // Set to true so the test can see the failure turn it false.
        SpUtils.put(context, "cl_jm_f4", true);

        // Step 3 maps to type 1 and marks CASE3_STATE failed and scripCacheUsed true.
        handler.getPhoneInfoFailed(1, 1003, "m", "d", 3, "sc", 42, now - 200, now - 500);
        assertTrue(ReflectionHelpers.<Future<?>>getStaticField(PhoneInfoTimeoutScheduler.class, "pending").isCancelled());
        assertEquals(1, reporter.pending.size());
        assertEquals("3|1|2|sc|200|500", fields(0));
        assertTrue(LoginState.scripCacheUsed.get());
        assertEquals(LoginState.FAILED, LoginState.CASE3_STATE.get());
        assertEquals(LoginState.FAILED, LoginState.PHONE_INFO_STATE.get());
        assertFalse(SpUtils.getBoolean(context, "cl_jm_f4", true));

        LoginState.scripCacheUsed.set(false);
        // Steps 4 and 7 both map to type 2. Each call leaves exactly one record in pending.
        handler.getPhoneInfoFailed(1, 1003, "m", "d", 4, "sc", 42, now - 200, now - 500);
        assertEquals("4|2|2|sc|200|500", fields(0));
        assertEquals(LoginState.FAILED, LoginState.CASE4_STATE.get());
        handler.getPhoneInfoFailed(1, 1003, "m", "d", 7, "sc", 42, now - 200, now - 500);
        assertEquals(1, reporter.pending.size());
        assertEquals("7|2|2|sc|200|500", fields(0));
        assertFalse(LoginState.scripCacheUsed.get());
    }

    @Test
    public void phoneInfoSuccessSetsFlagsClearsTheScripCacheAndReportsByStep() throws Exception {
        GetPhoneInfoCallbacks callbacks = handler;
        // The cache is seeded so the test can see success empty it.
        context.getSharedPreferences("scripCache_sub", Context.MODE_PRIVATE).edit().putString("s", "x").commit();
        // At step 3, success sets both preference flags and reports an empty scrip. It then adds a
        // "timing" record with the same two times, and the first record has fromCache false and
        // count 1.
        callbacks.getPhoneInfoSuccessed(1, 0, "ok", "d", 3, 42, now - 200, now - 500);
        assertTrue(SpUtils.getBoolean(context, "cl_jm_f4", false) && SpUtils.getBoolean(context, "cl_jm_f1", false));
        assertTrue(context.getSharedPreferences("scripCache_sub", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(LoginState.SUCCESS, LoginState.PHONE_INFO_STATE.get());
        assertEquals("3|2|1||200|500", fields(0));
        assertEquals("false|1", reporter.pending.get(0).getBoolean("fromCache") + "|" + reporter.pending.get(0).getInt("count"));
        assertEquals("timing|200|500", reporter.pending.get(1).getString("kind") + "|"
                + reporter.pending.get(1).getLong("costTime") + "|" + reporter.pending.get(1).getLong("processTime"));

        reporter.pending.clear();
        // With scripCacheUsed true, step 4 adds a "cache" record instead and resets the flag.
        LoginState.scripCacheUsed.set(true);
        callbacks.getPhoneInfoSuccessed(1, 0, "ok", "d", 4, 42, now - 200, now - 500);
        assertEquals("4|2|1||200|500", fields(0));
        assertEquals("cache", reporter.pending.get(1).getString("kind"));
        assertFalse(LoginState.scripCacheUsed.get());

        reporter.pending.clear();
        // Step 5 adds only the result record.
        callbacks.getPhoneInfoSuccessed(1, 0, "ok", "d", 5, 42, now - 200, now - 500);
        assertEquals(1, reporter.pending.size());
        assertEquals("5|2|1||200|500", fields(0));
    }
}
