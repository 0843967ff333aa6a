/*
 * Checks that InnerSendEventMessage posts each event as JSON to the event URL read from the app's
 * manifest metadata, tagged with the ad unit id and the payload's request id. setUp points that
 * metadata at a Backend on a free port; the test sends three kinds of event and parses the body of
 * each recorded "POST /event " line.
 */
package com.tp.adx.sdk.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tp.ads.AdTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.AdHost;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class InnerSendEventMessageTest {

    private Backend backend;
    private AdHost host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        host = AdHost.register(backend);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString(InnerSendEventMessage.META_EVENT_URL, "http://adx.example:" + backend.port() + "/event");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void eventsReachTheEventUrlWithTheAdUnitAndRequest() throws Exception {
        // The payload from AdTestSupport carries the request id "req-1" that every event must
        // echo.
        InnerSendEventMessage sender = new InnerSendEventMessage(RuntimeEnvironment.getApplication(), "unit-1",
                AdTestSupport.payload(backend.port()));
        sender.sendLoadAdNetworkEnd(12);
        sender.sendClickAdStart(540, 1200, "splash01", "button");
        sender.sendUnClickable(10f, 20f, "play01", "mute");
        // Sending does not block, so the test waits until the host has recorded three requests.
        List<String> received = host.await(3, 10000);
        Map<String, JSONObject> events = new HashMap<>();
        for (String line : received) {
            // The JSON body follows the "POST /event " prefix in each recorded line.
            JSONObject event = new JSONObject(line.substring("POST /event ".length()));
            assertEquals("unit-1", event.getString("ad_unit_id"));
            assertEquals("req-1", event.getString("request_id"));
            // Events are keyed by name, so the checks below do not depend on the order in which
            // they arrived.
            events.put(event.getString("event"), event);
        }
        assertEquals(12, events.get("load_end").getInt("code"));
        // click_start carries the y coordinate and the area it was given; unclickable carries the
        // area and, as stage, the third argument.
        assertEquals(1200, events.get("click_start").getInt("y"));
        assertEquals("button", events.get("click_start").getString("area"));
        assertEquals("mute", events.get("unclickable").getString("area"));
        assertEquals("play01", events.get("unclickable").getString("stage"));
    }
}
