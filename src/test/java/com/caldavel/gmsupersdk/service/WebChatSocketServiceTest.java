/*
 * Tests WebChatSocketService, which opens an auth socket first and then a chat socket that
 * delivers history, unread pushes and do-not-disturb state. setUp does the following in order:
 * starts a Backend and a ChatServer sharing its superApi, posts one message, logs in through
 * SuperHelper for a player id and link token, and clears the floating view's read flag. It then
 * starts the service with those extras and waits for the first history callback. server.received
 * records each frame as a socket kind plus a number, such as "auth 1000" or "chat 999".
 */
package com.caldavel.gmsupersdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.caldavel.gmspersdk.proto.QpMessageBeanModel;
import com.caldavel.gmsupersdk.floatingview.weight.FloatingView;
import com.mellerel.common.listen.PopIndexListen;
import com.mellerel.presenter.SuperHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class WebChatSocketServiceTest {
    private Backend backend;
    private ChatServer server;
    private ServiceController<WebChatSocketService> controller;
    private WebChatSocketService service;
    /**
     * A copy-on-write list lets the test thread read the entries while callbacks append them.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private String playerId;
    private String linkToken;

    @Before
    public void setUp() throws Exception {
        // The ChatServer shares the backend's superApi, so the user rows edited in the rename test
        // are the ones the chat side reads.
        backend = Backend.start(18231);
        server = ChatServer.start(backend.superApi);
        // This message is the single history entry later expected as "history 1 hello -1".
        server.post(7, 8, "user8", "hello");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperHelper.geApi().init(activity, "7", new PopIndexListen() {
            public void go_index_success(String player_id, String nick_name, String link_token) {
                playerId = player_id;
                linkToken = link_token;
            }
            public void pay_defeat(String url_pay) { }
            public void defeat(String msg) { }
        }, data -> { });
        SuperHelper.geApi().login();
        // Login completes asynchronously, so the intent cannot be built until go_index_success has
        // stored the token.
        await(() -> linkToken != null);
        Application app = RuntimeEnvironment.getApplication();
        // With the read flag false the chat counts as unread. In that state a closing chat socket
        // rebuilds the auth socket, as chatSocketClosingWhileUnreadRebuildsTheAuthSocket shows.
        FloatingView.getInstance(app).setReadShow(false);
        controller = Robolectric.buildService(WebChatSocketService.class, startIntent(linkToken)).create().startCommand(0, 1).bind();
        service = controller.get();
        service.setServiceCallBack(new WebChatSocketService.ServiceCallBack() {
            public void getServiceData(List<QpMessageBeanModel.ChatMsg> datas, int notDisturb) {
                calls.add("history " + datas.size() + " " + datas.get(0).getMessage().toStringUtf8() + " " + notDisturb);
            }
            public void notDisturb(int notDisturb) { calls.add("notDisturb " + notDisturb); }
            public void redMsgData(String msgData) { calls.add("red " + msgData); }
        });
        service.contectSocket();
        await(() -> calls.size() == 1);
    }

    private Intent startIntent(String token) {
        return new Intent(RuntimeEnvironment.getApplication(), WebChatSocketService.class)
                .putExtra("user_id", playerId).putExtra("game_id", "7").putExtra("token", token);
    }

    @After
    public void tearDown() throws Exception {
        // The chat counts as open, so closing the sockets rebuilds none.
        FloatingView.getInstance(RuntimeEnvironment.getApplication()).setReadShow(true);
        server.stop();
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void authOpensTheChatSocketWhoseHistoryArrivesAndTheHeartbeatResends999AfterARestartWithNoIntent() throws Exception {
        // One auth frame and one chat frame are sent. The auth frame carries "gameId/playerId",
        // and the first history reports notDisturb as -1.
        assertEquals(List.of("auth 1000", "chat 999"), server.received);
        assertEquals(List.of("7/" + playerId), server.authFrames);
        assertEquals("history 1 hello -1", calls.get(0));

        // After a restart with no intent, 5 s of looper time brings a second history. Each socket
        // has sent 999 by then: chat twice in total and auth once.
        service.onStartCommand(null, 0, 2); // a sticky restart keeps the request
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> calls.size() == 2 && server.received.contains("auth 999"));
        assertEquals(2, Collections.frequency(server.received, "chat 999"));
        assertEquals(1, Collections.frequency(server.received, "auth 999"));
    }

    @Test
    public void aTokenTheLoginCheckNeverIssuedGetsNoConnectToken() throws Exception {
        // For a token the login check never issued, the auth socket closes after sending its 1000
        // frame, and no chat frame follows.
        WebChatSocketService other = Robolectric.buildService(WebChatSocketService.class, startIntent("never-issued"))
                .create().startCommand(0, 1).get();
        other.contectSocket();
        await(() -> other.webSocketClient.isClosed());
        assertEquals(List.of("auth 1000", "chat 999", "auth 1000"), server.received);
    }

    @Test
    public void postedMessagesReachRedMsgDataWithTheirCount() throws Exception {
        // redMsgData receives the running unread count across senders: 1 after the first post and
        // 2 after the second.
        server.post(7, 8, "user8", "one");
        await(() -> calls.size() == 2);
        server.post(7, 9, "user9", "two");
        await(() -> calls.size() == 3);
        assertEquals(List.of("red 1", "red 2"), calls.subList(1, 3));
    }

    @Test
    public void doNotDisturbReachesNotDisturbAndTheNextHistory() throws Exception {
        // Do-not-disturb reaches notDisturb at once. The history that the next 5 s heartbeat
        // brings then reports 1 instead of -1.
        server.setNotDisturb(7, Long.parseLong(playerId), 1);
        await(() -> calls.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> calls.size() == 3);
        assertEquals(List.of("history 1 hello -1", "notDisturb 1", "history 1 hello 1"), calls);
    }

    @Test
    public void anotherAuthReplyReplacesTheChatSocketAndItsHeartbeatEvenForANameWithASpace() throws Exception {
        // A nickname containing a space is stored before the auth socket is closed and reopened.
        backend.superApi.users.values().forEach(row -> row.put("nick_name", "Li Lei"));
        service.webSocketClient.close();
        await(() -> service.webSocketClient.isClosed());
        service.contectSocket(); // reconnects before the old chat socket's heartbeat is due
        // The new auth reply closes the old chat socket and opens a new one, so two chat 999
        // frames have been sent so far.
        await(() -> calls.size() == 2 && server.closed.contains("chat"));
        assertEquals(2, Collections.frequency(server.received, "chat 999"));

        // After 5 s only one more chat 999 frame is sent, so a single heartbeat is left running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> calls.size() == 3);
        Thread.sleep(200);
        assertEquals(3, Collections.frequency(server.received, "chat 999"));
    }

    @Test
    public void chatSocketClosingWhileUnreadRebuildsTheAuthSocket() throws Exception {
        // While unread, dropping the chat socket rebuilds both sockets, and the new history
        // arrives as the second callback.
        server.dropChat();
        await(() -> calls.size() == 2);
        assertEquals(List.of("auth 1000", "chat 999", "auth 1000", "chat 999"), server.received);
    }

    @Test
    public void theHeartbeatReconnectsAClosedChatSocket() throws Exception {
        // With the read flag true, dropping the chat socket does not rebuild the auth socket. The
        // next 5 s heartbeat reconnects only the chat socket, so auth 1000 still appears once.
        FloatingView.getInstance(RuntimeEnvironment.getApplication()).setReadShow(true);
        server.dropChat();
        await(() -> service.webSocketClient2.isClosed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> calls.size() == 2);
        assertEquals("history 1 hello -1", calls.get(1));
        assertEquals(1, Collections.frequency(server.received, "auth 1000"));
    }

    @Test
    public void logoutBroadcastWhileUnreadClosesBothSocketsAndRebuildsNone() throws Exception {
        // Logout closes both sockets and clears both fields. Although the chat is unread, no new
        // auth socket is opened.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WebChatSocketService.STR_COMMANDID_GAME_LOGOUT));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> server.closed.size() == 2);
        Thread.sleep(200);
        assertNull(service.webSocketClient);
        assertNull(service.webSocketClient2);
        assertEquals(1, Collections.frequency(server.received, "auth 1000"));
    }
}
