package com.caldavel.gmsupersdk.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.caldavel.gmspersdk.proto.QpMessageBeanModel;
import com.caldavel.gmsupersdk.floatingview.weight.FloatingView;
import com.caldavel.gmsupersdk.newsocket.MessageData;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class WebChatSocketService extends Service {
    public static final String STR_COMMANDID_ACCESS="str_commandId_access";
    public static final String STR_COMMANDID_GAME_LOGOUT = "str_commandId_game_logout";
    private CommandIDAccessReceiver commandIDAccessReceiver;
    public WebSocketClient webSocketClient;
    private MessageData requestData, requestDatas;

    private ServiceCallBack serviceCallBack;
    private boolean isReConnect=false;
    private int connectNumAll=30;
    private int connectNum=0;
    private String url;
    private static final long HEART_BEAT_RATE = 5000;
    private Context mContext;
    private int connectNum2=0;
    private boolean isReConnect2=false;
    private String url2;
    public WebSocketClient webSocketClient2;
    private static final long HEART_BEAT_RATE2 = 5000;


    /**
     * Stays -1 until a 2012 frame has been received.
     */
    private int notDisturb=-1;
    private int notDisturb2=0;
    /**
     * 处理用户免打挠
     */
    public interface ServiceCallBack {
        void getServiceData(List<QpMessageBeanModel.ChatMsg> datas, int notDisturb);
        void notDisturb(int notDisturb);
        void redMsgData(String msgData);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext=this;
        if (requestData == null) {
            requestData = new MessageData();
        }

        registBroadcast();

    }

    private void startScreenActivity() {

    }

    public void contectSocket(){
        if (webSocketClient != null) {
            if (webSocketClient.isClosed()) {
                reconnectWs();
            }
        } else {
            webSocketClient = null;
            initSocketClient();
        }

        // The first heartbeat tick runs after 5000 ms. Each tick then schedules the next one.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    public void contectSocket2(){
        if (webSocketClient2 != null) {
            if (webSocketClient2.isClosed()) {
                reconnectWs2();
            }
        } else {
            webSocketClient2 = null;
            initSocketClient2();
        }

       mHandler2.removeCallbacks(heartBeatRunnable2);
       mHandler2.postDelayed(heartBeatRunnable2, HEART_BEAT_RATE2);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fills requestData from the start intent. A missing command_id becomes 0, and missing
        // strings become null. A restart of the sticky service passes no intent, which leaves
        // requestData as it is.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        requestData.setUserId(intent.getStringExtra("user_id"));
        requestData.setGameId(intent.getStringExtra("game_id"));
        requestData.setToken(intent.getStringExtra("token"));
        requestData.setCommandId(intent.getIntExtra("command_id", 0));
        return super.onStartCommand(intent, flags, startId);
    }

    private void registBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STR_COMMANDID_ACCESS);
        intentFilter.addAction(STR_COMMANDID_GAME_LOGOUT);
        this.commandIDAccessReceiver = new CommandIDAccessReceiver();
        registerReceiver(this.commandIDAccessReceiver, intentFilter);
    }
    /**
     * Receives both registered actions, but only the logout action closes the sockets. The access
     * action is ignored here.
     */
    public class CommandIDAccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 只有游戏登出时才断开连接
            if (intent.getAction() != null && intent.getAction().equals(STR_COMMANDID_GAME_LOGOUT)) {
                closeConnect();
            }

        }
    }

    public class Binder extends android.os.Binder{
        public WebChatSocketService getService(){
            return WebChatSocketService.this;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new Binder. All of them point at this same service instance.
        return new Binder();
    }


    private void initSocketClient() {
        // The query string carries the game id, user id and token as they are in requestData when
        // this runs. setRequestData or onStartCommand must therefore have run first.
        URI uri = URI.create(url="wss://chat-room.example:21003/ws/chat/auth?gameId="+requestData.getGameId()+"&userId="+requestData.getUserId()+"&token="+requestData.getToken());
        webSocketClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                connectNum=0;
                isReConnect=false;
                try{
                    QpMessageBeanModel.QpMessageBean qpMessageBean = QpMessageBeanModel.QpMessageBean.newBuilder()
                            .setGameId(Integer.parseInt(requestData.getGameId()))
                            .setUserId(Integer.parseInt(requestData.getUserId()))
                            .setToken(requestData.getToken())
                            .build();
                    Log.e("WebChatSocketService","userid"+qpMessageBean.getUserId());
                    // The auth frame goes out with id 1000, and the server's 1000 reply triggers
                    // initSocketClient2.
                    webSocketClient.send(encodeMessageId(1000, qpMessageBean.toByteArray()).array());//发送消息
                    Log.e("WebChatSocketService",""+encodeMessageId(1000, qpMessageBean.toByteArray()).array().hashCode());
                }catch (Exception e){
                }

                Log.e("WebChatSocketService", "onOpen: userId=" + requestData.getUserId() + ", gameId=" + requestData.getGameId());

            }

            @Override
            public void onMessage(String message) {
            }

            /**
             * 收到消息
             *
             * @param bytes data of the message.
             */
            @Override
            public void onMessage(ByteBuffer bytes) {
                // Incoming frames use the same layout as encodeMessageId: a 4-byte id, then the
                // protobuf body. Reading the id first moves the position, so remaining() counts
                // only the body.
                int messageId = bytes.getInt();
                // array() is the whole backing array, which also holds the 4 id bytes. It can be
                // larger than the body logged below.
                Log.e("WebChatSocketService", "messageLogsize: " + bytes.array().length);
                byte[] data = new byte[bytes.remaining()];
                bytes.get(data);
                Log.e("WebChatSocketService", "messageLogsize2: " + data.length);
                try {
                    // Every frame on this socket is first parsed as MessageLog, whatever its id. A
                    // parse failure is rethrown unchecked, so it escapes the callback.
                    QpMessageBeanModel.MessageLog messageLog = QpMessageBeanModel.MessageLog.parseFrom(data);

                    Log.e("WebChatSocketService", "messageLog: " +messageLog.getUserName());
                    // Id 1000 answers the auth frame. Its connect token and user name go into the
                    // URL of the second socket, which is only opened from here; a second socket
                    // opened by an earlier reply is closed once the new one has replaced it.
                    if(messageId==1000){
                        url2="wss://chat-room.example:21002/ws/chat/auth?gameId="+requestData.getGameId()+"&userId="+requestData.getUserId()+"&token="+messageLog.getConnectToken()+"&userName="+Uri.encode(messageLog.getUserName())+"&req=auth";
                        Log.e("WebChatSocketService", "notDisturb: "+messageLog.getNotDisturb() );
                        WebSocketClient oldClient2 = webSocketClient2;
                        initSocketClient2();
                        if (oldClient2 != null) {
                            oldClient2.close();
                        }
                    }else if(messageId==2012){
                        try {
                            QpMessageBeanModel.NotDisturbRes notDisturbRes = QpMessageBeanModel.NotDisturbRes.parseFrom(data);
                            notDisturb=notDisturbRes.getNotDisturbState();
                            Log.e("WebChatSocketService2", "notDisturbRes: " +notDisturbRes.getNotDisturbState());
                            serviceCallBack.notDisturb(notDisturb);
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e);
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e);
                }
                Log.e("WebChatSocketService", "onMessage: " + messageId);

            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.e("WebChatSocketService", "onClose: " + reason);
            }

            @Override
            public void onError(Exception ex) {

                Log.e("WebChatSocketService", "onError: " + ex.getMessage());
            }
        };
        connect();
    }


    /**
     * Builds one outgoing frame: a 4-byte message id followed by the protobuf body. ByteBuffer
     * writes big-endian by default, so id 1000 with a 10-byte body gives 14 bytes starting 00 00
     * 03 E8. The buffer is sized exactly, so array() returns the whole frame with no spare bytes.
     */
    public static ByteBuffer encodeMessageId(int messageId, byte[] messageBytes){
        ByteBuffer byteBuffer = ByteBuffer.allocate(messageBytes.length + 4);
        byteBuffer.putInt(messageId);
        byteBuffer.put(messageBytes);
        return byteBuffer;
    }

    /**
     * Splits an int into four bytes lowest byte first, which is the reverse of the order
     * encodeMessageId uses. For example, 1000 becomes {E8, 03, 00, 00}.
     */
    public static byte[] int2bytes(int value) {
        byte b0 = (byte) (0xFF & value);//最低位
        byte b1 = (byte) ((0xFF00 & value) >> 8);
        byte b2 = (byte) ((0xFF0000 & value) >> 16);
        // 0xFF000000 is a negative int, so the shift sign-extends. The byte cast keeps only the
        // low 8 bits, so the result is still the top byte.
        byte b3 = (byte) ((0xFF000000 & value) >> 24); //最高位
        return new byte[]{b0,b1, b2, b3};
    }


    private void initSocketClient2() {
        URI uri = URI.create(url2);
        webSocketClient2 = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                connectNum2=0;
                isReConnect2=false;
                try{
                    QpMessageBeanModel.QpMessageBean qpMessageBean = QpMessageBeanModel.QpMessageBean.newBuilder()
                            .setGameId(Integer.parseInt(requestData.getGameId()))
                            .setUserId(Integer.parseInt(requestData.getUserId()))
                            .setToken(requestData.getToken())
                            .build();
                    // The second socket is opened with a 999 frame, the same id its heartbeat
                    // uses.
                    webSocketClient2.send(encodeMessageId(999, qpMessageBean.toByteArray()).array());//发送消息
                    Log.e("WebChatSocketService2", "onOpen: "+uri.getHost() );
                    // The heartbeat for the second socket starts only after it has opened. That
                    // run of contectSocket2 sees a live client and just reschedules the heartbeat.
                    contectSocket2();
                }catch (Exception e){
                }
                Log.e("WebChatSocketService2", "onOpen: userId=" + requestData.getUserId() + ", gameId=" + requestData.getGameId());
            }

            @Override
            public void onMessage(String message) {
            }

            /**
             * 收到消息
             *
             * @param bytes data of the message.
             */
            @Override
            public void onMessage(ByteBuffer bytes) {
                int messageId = bytes.getInt();
                Log.e("WebChatSocketService2", "messageLogsize: " + bytes.array().length);

                byte[] data = new byte[bytes.remaining()];
                bytes.get(data);
                Log.e("WebChatSocketService2", "messageLogsize2: " + data.length);

                try {
                    // Every frame on the second socket is parsed as ChatHistoryRes before the id
                    // is checked.
                    QpMessageBeanModel.ChatHistoryRes chatHistoryRes = QpMessageBeanModel.ChatHistoryRes.parseFrom(data);
                    // Id 2003 is a history page. It is passed on together with the last known
                    // do-not-disturb state, which is -1 if none has arrived yet.
                    if(messageId==2003){
                        serviceCallBack.getServiceData(chatHistoryRes.getChatMsgListList(),notDisturb);

                    }else if(messageId==2001){
                        List<String> redMsgData = new ArrayList<>();
                        for(QpMessageBeanModel.ChatMsg message : chatHistoryRes.getChatMsgListList()){
                            redMsgData.add(message.getMessage().toString("UTF-8"));
                        }

                        serviceCallBack.redMsgData(redMsgData.size()+"");
                    }else if(messageId==2012){
                        try {
                            QpMessageBeanModel.NotDisturbRes notDisturbRes = QpMessageBeanModel.NotDisturbRes.parseFrom(data);
                            notDisturb=notDisturbRes.getNotDisturbState();
                            Log.e("WebChatSocketService2", "notDisturbRes: " +notDisturbRes.getNotDisturbState());

                            serviceCallBack.notDisturb(notDisturb);
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e);
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
                Log.e("WebChatSocketService2", "onMessage: " + messageId);

            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // While the floating view is not showing read state, both sockets are torn down
                // and the first is rebuilt. Its 1000 reply then reopens this socket with a fresh
                // connect token. A socket that closeConnect or a newer second socket replaced
                // rebuilds nothing.
                if(this==webSocketClient2&&!FloatingView.getInstance(mContext).getShowRead()){
                    closeConnect();
                    initSocketClient();
                }
                Log.e("WebChatSocketService2", "onClose: " + reason);
            }

            @Override
            public void onError(Exception ex) {

                Log.e("WebChatSocketService2", "onError: " + ex.getMessage());
            }
        };
        connect2();
    }
    private void connect() {
        // connectBlocking waits for the handshake, so it runs off the main thread. The callbacks
        // run on the client's own threads.
        new Thread() {
            @Override
            public void run() {
                try {
                    //connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                    webSocketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void connect2() {
        new Thread() {
            @Override
            public void run() {
                try {
                    //connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                    webSocketClient2.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }




    private void reconnectWs() {
        isReConnect=true;
        // Drops any queued heartbeat tick. When this is called from the tick itself, that tick
        // still reposts afterwards.
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("WebChatSocketService", "开启重连");
                    // Runs on its own thread because reconnectBlocking waits for the handshake.
                    // Doing that on the main looper would block it.
                    webSocketClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }




    private void reconnectWs2() {
        isReConnect2=true;
        mHandler2.removeCallbacks(heartBeatRunnable2);
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("WebChatSocketService", "开启重连");
                    webSocketClient2.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Stops both heartbeats before closing, so no tick can reopen a socket while it is being
     * closed. Both fields are nulled before the sockets close, so a close callback that comes at
     * once does not find its socket still current and rebuild it.
     */
    private  void closeConnect() {
        WebSocketClient client = webSocketClient;
        WebSocketClient client2 = webSocketClient2;
        webSocketClient = null;
        webSocketClient2 = null;
        try {
            mHandler.removeCallbacks(heartBeatRunnable);
            if (null != client) {
                client.close();
                Log.e("webSocket","断开连接");
            }

            mHandler2.removeCallbacks(heartBeatRunnable2);
            if (null != client2) {
                client2.close();
                Log.e("webSocket","断开连接2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Log.e("webSocket","onDestroy 断开连接");
        // The receiver is unregistered before sockets close, so a late logout broadcast cannot
        // call closeConnect during teardown.
        unregisterReceiver(this.commandIDAccessReceiver);
        closeConnect();
        super.onDestroy();
    }

    /**
     * Created when the service is constructed, so heartbeat ticks run on the main looper.
     */
    private Handler mHandler = new Handler();
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("WebChatSocketService", "心跳包检测websocket连接状态");

            if (webSocketClient != null) {
                if (webSocketClient.isClosed()) {
                    // Counts ticks that found the socket closed. Once it passes connectNumAll
                    // (30), the tick stops rescheduling and the heartbeat ends.
                    connectNum++;
                    reconnectWs();
                }
            } else {
                //如果client已为空，重新初始化连接
                webSocketClient = null;
                initSocketClient();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            if (connectNum<=connectNumAll){
                mHandler.postDelayed(this, HEART_BEAT_RATE);
                // No heartbeat is sent while a reconnect is pending. isReConnect is cleared only
                // in onOpen.
                if (!isReConnect && webSocketClient != null&&requestData!=null) {
                    try{
                        QpMessageBeanModel.QpMessageBean qpMessageBean = QpMessageBeanModel.QpMessageBean.newBuilder()
                                .setGameId(Integer.parseInt(requestData.getGameId()))
                                .setUserId(Integer.parseInt(requestData.getUserId()))
                                .setToken(requestData.getToken())
                                .build();
                        // Heartbeat frames reuse the auth body under id 999. Send failures, such
                        // as a socket that is not open, are swallowed so the tick keeps running.
                        webSocketClient.send(encodeMessageId(999, qpMessageBean.toByteArray()).array());//发送消息
                        Log.i("WebChatSocketService", "发送心跳");
                    }catch (Exception e){
                    }
                }
            }
        }
    };

    private Handler mHandler2 = new Handler();
    private Runnable heartBeatRunnable2 = new Runnable() {
        @Override
        public void run() {
            Log.e("WebChatSocketService2", "心跳包检测websocket连接状态2");

            if (webSocketClient2 != null) {
                if (webSocketClient2.isClosed()) {
                    connectNum2++;
                    reconnectWs2();
                }
            } else {
                //如果client已为空，重新初始化连接
                webSocketClient2 = null;
                initSocketClient2();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            if (connectNum2<=connectNumAll){
                mHandler2.postDelayed(this, HEART_BEAT_RATE2);
                if (!isReConnect2 && webSocketClient2 != null&&requestData!=null) {
                    try{
                        QpMessageBeanModel.QpMessageBean qpMessageBean = QpMessageBeanModel.QpMessageBean.newBuilder()
                                .setGameId(Integer.parseInt(requestData.getGameId()))
                                .setUserId(Integer.parseInt(requestData.getUserId()))
                                .setToken(requestData.getToken())
                                .build();
                        webSocketClient2.send(encodeMessageId(999, qpMessageBean.toByteArray()).array());//发送消息
                        Log.i("WebChatSocketService2", "发送心跳2");
                    }catch (Exception e){
                    }
                }
            }
        }
    };


    public void setServiceCallBack(ServiceCallBack callBack){
        this.serviceCallBack=callBack;
    }
    /**
     * Replaces the credentials used by later connects and heartbeats. Sockets that are already
     * open keep the URL they were built with.
     */
    public void setRequestData(String token,String userId,String gameId,int commandId){
        requestData.setToken(token);
        requestData.setGameId(gameId);
        requestData.setUserId(userId);
        requestData.setCommandId(commandId);
    }



    /**
     * Fills requestDatas only; none of the code here reads that field.
     */
    public void sendRequestData(String token,String userId,String gameId,int commandId){
        requestDatas = new MessageData();
        requestDatas.setToken(token);
        requestDatas.setGameId(gameId);
        requestDatas.setUserId(userId);
        requestDatas.setCommandId(commandId);
    }

}
