/*
 * Tests NewWebSocketService against a PushServer that records each text frame it receives. setUp
 * starts the service with identifiers in the intent, queues three more requests with command ids
 * 2, 3 and 4, and installs a callback that logs which method fired. It then connects and waits
 * until four requests have arrived, so each test starts with an open socket and the initial
 * requests already sent. The await helper polls while idling the main looper, so work posted to
 * the main thread can run.
 */
package com.caldavel.gmsupersdk.newsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.PushServer;

@RunWith(RobolectricTestRunner.class)
public class NewWebSocketServiceTest {
    private PushServer server;
    private ServiceController<NewWebSocketService> controller;
    private NewWebSocketService service;
    /**
     * A copy-on-write list lets the test thread read the entries while callbacks append them.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = PushServer.begin();
        Application app = RuntimeEnvironment.getApplication();
        // This ANDROID_ID shows up as devicesInfo in the first request.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        Intent start = new Intent(app, NewWebSocketService.class).putExtra("uid", "u7").putExtra("service_id", "s3")
                .putExtra("game_id", "101").putExtra("user_id", "su9").putExtra("command_id", 1);
        controller = Robolectric.buildService(NewWebSocketService.class, start).create().startCommand(0, 1).bind();
        service = controller.get();
        service.sendRequestData("u7", "s3", "su9", "101", 2);
        service.sendRequestData2("u7", "s3", "su9", "101", 3);
        service.sendRequestDataIAA("u7", "s3", "su9", "101", 4);
        service.setServiceCallBack(new NewWebSocketService.ServiceCallBack() {
            public void getServiceData(String data) { calls.add("data " + JsonParser.parseString(data).getAsJsonObject().get("code")); }
            public void popWindow(String data, String windowUrl) { calls.add("pop " + windowUrl); }
            public void OpenFloat(String data) { calls.add("float"); }
            public void openIAA(String data, String releasePositionId) { calls.add("iaa " + releasePositionId); }
            public void screenShot(String data) { calls.add("shot"); }
        });
        service.contectSocket();
        // The four requests are command 1 from the intent plus the three queued commands 2, 3 and
        // 4.
        await(() -> server.requests.size() == 4);
    }

    @After
    public void tearDown() throws Exception {
        server.stop(1000);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At 500 rounds of 10 ms, the wait is bounded near 5 s; the assertion after the loop turns
        // a timeout into a test failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private JsonObject request(int i) {
        return JsonParser.parseString(server.requests.get(i)).getAsJsonObject();
    }

    @Test
    public void sendsTheFourRequestsOnOpenThenTheHeartbeatEvery15sAlsoAfterARestartWithNoIntent() throws Exception {
        // The first frame is compared as exact text, so both field order and the integer commandId
        // matter.
        assertEquals("{\"uid\":\"u7\",\"serviceId\":\"s3\",\"gameId\":\"101\",\"superUserId\":\"su9\",\"commandId\":1,\"devicesInfo\":\"a1b2\"}", server.requests.get(0));
        assertEquals(2, request(1).get("commandId").getAsInt());
        assertEquals("su9", request(1).get("superUserId").getAsString());
        assertEquals(3, request(2).get("commandId").getAsInt());
        assertEquals(4, request(3).get("commandId").getAsInt());

        // After a restart with a null intent and 15 s of looper time, exactly two frames arrive,
        // commands 1 and 3; commands 2 and 4 are not resent.
        service.onStartCommand(null, 0, 2); // a sticky restart keeps the request
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        await(() -> server.requests.size() == 6);
        assertEquals(1, request(4).get("commandId").getAsInt());
        assertEquals(3, request(5).get("commandId").getAsInt());
    }

    @Test
    public void aReconnectLeavesTheIaaRequestOut() throws Exception {
        // After the server drops the connection, the reconnect 15 s later adds three frames (4 to
        // 7), the last with command 3. The 200 ms pause then confirms that no command-4 frame
        // follows.
        server.drop();
        await(() -> service.webSocketClient.isClosed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        await(() -> server.requests.size() == 7);
        Thread.sleep(200);
        assertEquals(7, server.requests.size());
        assertEquals(3, request(6).get("commandId").getAsInt());
    }

    @Test
    public void eachCommandReachesItsCallback() throws Exception {
        // As the expected list shows, each push maps to one callback. 9526 with a URL reaches
        // popWindow; 9526 without a URL reaches nothing; 9890 reaches openIAA; 20005 reaches
        // OpenFloat; 10000 reaches screenShot only with a last argument of 1. Status 500 goes to
        // getServiceData even with a URL, and so does command 1.
        server.push(200, 9526, "https://groupchat.example/pop", 0);
        server.push(200, 9526, null, 0);
        server.push(200, 9890, "pos-1", 0);
        server.push(200, 20005, null, 0);
        server.push(200, 10000, null, 1);
        server.push(200, 10000, null, 0);
        server.push(500, 9526, "https://groupchat.example/pop", 0);
        server.push(200, 1, null, 0);
        await(() -> calls.size() == 6);
        assertEquals(List.of("pop https://groupchat.example/pop", "iaa pos-1", "float", "shot", "data 500", "data 200"), calls);
    }

    @Test
    public void logoutBroadcastClosesTheSocket() throws Exception {
        // After one idle, the logout broadcast has already cleared webSocketClient, and the server
        // then counts one close.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NewWebSocketService.STR_COMMANDID_GAME_LOGOUT));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(service.webSocketClient);
        await(() -> server.closed == 1);
    }

    @Test
    public void destroyClosesTheSocket() throws Exception {
        // Destroying the service clears the client at once, without idling the looper.
        controller.destroy();
        assertNull(service.webSocketClient);
        await(() -> server.closed == 1);
    }
}
