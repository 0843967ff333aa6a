/*
 * Stand-in for the group chat server behind wss://chat-room.example:21003 (auth) and :21002
 * (chat), part of the backend stand-in. Frames are a 4-byte big-endian id, then a protobuf body.
 * The auth socket reads the user id, game id and token of the auth frame's QpMessageBean (1000)
 * and, when the login check (SuperApi) issued that token to that user, answers a MessageLog holding
 * a connect token it makes, the user's nick name and do-not-disturb state; else it closes the socket.
 * The chat socket takes only connect tokens made for the game id and user id of its URL, answers
 * 999 with the game's stored history (2003, ChatHistoryRes), and sends what a test posts (2001:
 * the messages posted since the user's last history, its unread ones) and a do-not-disturb change
 * (2012, NotDisturbRes). Both sockets use TLS with
 * the key pair of the keystore named by javax.net.ssl.trustStore (see AdsInfoRoute.sslContext).
 */
package backend;

import com.caldavel.gmspersdk.proto.QpMessageBeanModel;
import com.google.protobuf.ByteString;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChatServer {
    public static final int AUTH_PORT = 21003;
    public static final int CHAT_PORT = 21002;

    /** Every frame received, as "auth 1000" or "chat 999", in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The game id and user id of each auth frame, as "7/1". */
    public final List<String> authFrames = new CopyOnWriteArrayList<>();
    /** Connections that have closed, as "auth" or "chat". */
    public final List<String> closed = new CopyOnWriteArrayList<>();
    private final Map<String, String> connectTokens = new ConcurrentHashMap<>();
    private final Map<String, List<QpMessageBeanModel.ChatMsg>> messages = new HashMap<>();
    private final Map<String, Integer> notDisturb = new ConcurrentHashMap<>();
    private final Socket auth = new Socket(AUTH_PORT, "auth");
    private final Socket chat = new Socket(CHAT_PORT, "chat");
    private final SuperApi superApi;
    private final ScheduledExecutorService flusher = Executors.newSingleThreadScheduledExecutor();

    private ChatServer(SuperApi superApi) {
        this.superApi = superApi;
    }

    /** Starts both sockets on the loopback address and waits until they listen; logins are superApi's. */
    public static ChatServer start(SuperApi superApi) throws Exception {
        ChatServer server = new ChatServer(superApi);
        server.auth.begin();
        server.chat.begin();
        server.flusher.scheduleWithFixedDelay(server::flush, 50, 50, TimeUnit.MILLISECONDS);
        return server;
    }

    /**
     * Java-WebSocket's selector thread can clear the write interest that a send from another
     * thread has just set (WebSocketServer.doWrite), which leaves a frame queued: asks again for
     * each connection that still has one.
     */
    private void flush() {
        for (Socket socket : new Socket[]{auth, chat}) {
            for (WebSocket conn : socket.getConnections()) {
                if (!((WebSocketImpl) conn).outQueue.isEmpty()) {
                    socket.onWriteDemand(conn);
                }
            }
        }
    }

    public void stop() throws InterruptedException {
        flusher.shutdownNow();
        auth.stop(1000);
        chat.stop(1000);
    }

    /** Stores a message to the game's chat and sends each of its chat users their unread messages. */
    public synchronized void post(long gameId, long fromUserId, String fromUserName, String text) {
        List<QpMessageBeanModel.ChatMsg> list = history(String.valueOf(gameId));
        list.add(QpMessageBeanModel.ChatMsg.newBuilder().setChatType(1).setFromUserId(fromUserId)
                .setFromUserGameId(gameId).setMessageId(list.size() + 1).setTimeStamp(System.currentTimeMillis())
                .setMessageType(1).setMessage(ByteString.copyFrom(text, StandardCharsets.UTF_8))
                .setFromUserName(fromUserName).build());
        for (WebSocket conn : chat.getConnections()) {
            Session session = conn.getAttachment();
            if (session != null && session.gameId.equals(String.valueOf(gameId))) {
                send(conn, 2001, historyRes(session, list.subList(session.had, list.size())));
            }
        }
    }

    /** Sets the user's do-not-disturb state and sends it to the user's chat connections (2012). */
    public void setNotDisturb(long gameId, long userId, int state) {
        notDisturb.put(gameId + "/" + userId, state);
        byte[] body = QpMessageBeanModel.NotDisturbRes.newBuilder().setResultCode(0).setGameId(gameId)
                .setUserId(userId).setNotDisturbState(state).build().toByteArray();
        for (WebSocket conn : chat.getConnections()) {
            Session session = conn.getAttachment();
            if (session != null && session.key().equals(gameId + "/" + userId)) {
                send(conn, 2012, body);
            }
        }
    }

    /** Closes the chat socket's connections from the server side. */
    public void dropChat() {
        for (WebSocket conn : chat.getConnections()) {
            conn.close();
        }
    }

    private synchronized List<QpMessageBeanModel.ChatMsg> history(String gameId) {
        return messages.computeIfAbsent(gameId, k -> new ArrayList<>());
    }

    private byte[] historyRes(Session session, List<QpMessageBeanModel.ChatMsg> list) {
        return QpMessageBeanModel.ChatHistoryRes.newBuilder().setResultCode(0)
                .setGameId(Long.parseLong(session.gameId)).addAllChatMsgList(list).build().toByteArray();
    }

    private void onFrame(Socket socket, WebSocket conn, int id, byte[] body) throws Exception {
        Session session = conn.getAttachment();
        if (socket == auth && id == 1000) {
            QpMessageBeanModel.QpMessageBean bean = QpMessageBeanModel.QpMessageBean.parseFrom(body);
            String user = bean.getGameId() + "/" + bean.getUserId();
            authFrames.add(user);
            if (!superApi.issued(String.valueOf(bean.getUserId()), bean.getToken())) {
                conn.close(4003, "token not issued to user " + bean.getUserId());
                return;
            }
            String token = UUID.randomUUID().toString();
            connectTokens.put(token, user);
            send(conn, 1000, QpMessageBeanModel.MessageLog.newBuilder().setResultCode(0)
                    .setUserId(bean.getUserId()).setGameId(bean.getGameId())
                    .setUserName(superApi.nickName(String.valueOf(bean.getUserId()))).setConnectToken(token)
                    .setNotDisturb(notDisturb.getOrDefault(user, 0)).build().toByteArray());
        } else if (socket == chat && id == 999) {
            synchronized (this) {
                List<QpMessageBeanModel.ChatMsg> list = history(session.gameId);
                send(conn, 2003, historyRes(session, list));
                session.had = list.size();
            }
        }
    }

    private static void send(WebSocket conn, int id, byte[] body) {
        conn.send(ByteBuffer.allocate(body.length + 4).putInt(id).put(body).array());
    }

    private static class Session {
        final String gameId;
        final String userId;
        int had;

        Session(Map<String, String> query) {
            gameId = query.get("gameId");
            userId = query.get("userId");
        }

        String key() {
            return gameId + "/" + userId;
        }
    }

    private class Socket extends WebSocketServer {
        private final String name;
        private final CountDownLatch started = new CountDownLatch(1);
        private volatile Exception failure;

        Socket(int port, String name) {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            this.name = name;
            setReuseAddr(true);
        }

        void begin() throws Exception {
            setWebSocketFactory(new DefaultSSLWebSocketServerFactory(AdsInfoRoute.sslContext()));
            start();
            if (!started.await(5, TimeUnit.SECONDS) || failure != null) {
                throw new IllegalStateException(name + " socket did not start", failure);
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            Map<String, String> query = new HashMap<>();
            String raw = URI.create(handshake.getResourceDescriptor()).getQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(pair.substring(0, Math.max(eq, 0)), pair.substring(eq + 1));
            }
            Session session = new Session(query);
            if (this == chat && !session.key().equals(connectTokens.get(query.get("token")))) {
                conn.close(4001, "unknown connect token");
                return;
            }
            conn.setAttachment(session);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer bytes) {
            int id = bytes.getInt();
            byte[] body = new byte[bytes.remaining()];
            bytes.get(body);
            received.add(name + " " + id);
            try {
                onFrame(this, conn, id, body);
            } catch (Exception e) {
                conn.close(1003, "bad frame " + id);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            closed.add(name);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }
    }
}
