package com.caldavel.gmsupersdk.newsocket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.Stack;
import com.google.gson.Gson;
import com.caldavel.base.JsonFactory;
import com.mellerel.superutil.SuperUtil;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class NewWebSocketService extends Service {
    public WebSocketClient webSocketClient;
    private CommandIDAccessReceiver commandIDAccessReceiver;
    private MessageData requestData , requestDatas , requestOpenDatas, iaarequestOpenDatas;
    private static final long HEART_BEAT_RATE = 15000L;
    private ServiceCallBack serviceCallBack;
    private boolean isReConnect = false;
    private int connectNumAll = 2400,connectNum = 0;
    public static final String STR_COMMANDID_ACCESS = "str_commandId_access";
    public static final String STR_COMMANDID_GAME_LOGOUT = "str_commandId_game_logout";
    private Handler mHandler = new Handler();
    private Context mContext;
    public class Binder extends android.os.Binder {
        public NewWebSocketService getService() {
            return NewWebSocketService.this;
        }
    }
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            //开启定时任务，避免 webSocket 出现注册成功后，长时间未使用，出现自动断开连接
            //websocket 连接状态判断
            Log.e("webSocket","心跳包检测websocket连接状态");
            if (webSocketClient != null) {
                Log.e("webSocket","fasongs10"+webSocketClient.isClosed());
                if (webSocketClient.isClosed()) {
                    //已断开就重连
                    connectNum += 1;
                    // reconnectWs() removes every pending heartBeatRunnable. This only works
                    // because it runs before the postDelayed below, which leaves exactly one
                    // heartbeat queued.
                    reconnectWs();
                }

            } else {
                //websocket为null

                Log.e("webSocket","fasongs220");
                webSocketClient = null;
                initSocketClient();
            }
            // The heartbeat reposts itself only while connectNum <= connectNumAll. connectNum
            // counts checks that found the socket closed and is reset to 0 in onOpen, so 2401
            // failed checks in a row stop it for good: 2400 × 15 s = 36000 s, about 10 hours.
            if (connectNum <= connectNumAll) {
                mHandler.postDelayed(this, HEART_BEAT_RATE);
                Log.e("webSocket","fasongs0"+isReConnect);
                // While a reconnect is in flight, isReConnect is true and nothing is sent. onOpen
                // sends the requests itself and then clears the flag.
                if (!isReConnect) {
                    Log.e("webSocket","fasongs1"+isReConnect);
                    if(webSocketClient!=null&&requestData!=null){
                        try {

                            Log.e("webSocket","fasongs"+JsonFactory.getInstance().toJson(requestData));
                            // The heartbeat sends only requestData and requestOpenDatas.
                            // requestDatas and iaarequestOpenDatas are sent only from onOpen.
                            webSocketClient.send(JsonFactory.getInstance().toJson(requestData));
                            webSocketClient.send(JsonFactory.getInstance().toJson(requestOpenDatas));
                        } catch (Exception e) {
                        }
                    }

                }
            }


        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // onStartCommand and setRequestData write into requestData without a null check, so it
        // must exist from creation on.
        if(requestData==null){
            requestData = new MessageData();
        }
        registBroadcast();
    }

    public void contectSocket() {
        if (webSocketClient != null) {
            //websocket连接状态判断
            if (webSocketClient.isClosed()) {
                //已断开就重连
                reconnectWs();
            }

        } else {
            //websocket为null

            webSocketClient = null;
            initSocketClient();
        }
        // Starts the heartbeat chain. The first check runs one HEART_BEAT_RATE after the connect
        // attempt.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the current request fields unchanged.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        requestData.setUid(intent.getStringExtra("uid"));
        requestData.setServiceId(intent.getStringExtra("service_id"));
        requestData.setGameId(intent.getStringExtra("game_id"));
        requestData.setSuperUserId(intent.getStringExtra("user_id"));
        requestData.setCommandId(intent.getIntExtra("command_id", 0));
        // The device info is the Android ID followed directly by the SuperUtil device id, with no
        // separator.
        requestData.setDevicesInfo(getAndroidID(mContext) + SuperUtil.getDevicesId(mContext));

        return super.onStartCommand(intent, flags, startId);
    }
    public static String getAndroidID(Context context) {
        return Stack.secureGetString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    private void registBroadcast(){
        final IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(STR_COMMANDID_ACCESS);
        localIntentFilter.addAction(STR_COMMANDID_GAME_LOGOUT);
        commandIDAccessReceiver = new CommandIDAccessReceiver();
        registerReceiver(commandIDAccessReceiver, localIntentFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Local binding only; callers reach the service through getService() to set callbacks and
        // request data.
        return new Binder();
    }


    private void initSocketClient() {
        URI uri = URI.create("ws://websocket.example:9999/webSocket");
        webSocketClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                // A successful open clears the failure count, so the heartbeat keeps running for
                // another full window.
                connectNum = 0;
                try {
                    Log.e("webSocket", "解析请求 "+JsonFactory.getInstance().toJson(requestData)+":"+JsonFactory.getInstance().toJson(requestDatas)+":"+JsonFactory.getInstance().toJson(requestOpenDatas));
                    webSocketClient.send(JsonFactory.getInstance().toJson(requestData));
                    webSocketClient.send(JsonFactory.getInstance().toJson(requestDatas));
                    webSocketClient.send(JsonFactory.getInstance().toJson(requestOpenDatas));
                    // iaarequestOpenDatas goes out only on a fresh connect, never after
                    // reconnectWs(), because isReConnect is still true at this point.
                    if (!isReConnect) {
                        webSocketClient.send(JsonFactory.getInstance().toJson(iaarequestOpenDatas));
                    }
                } catch (Exception e) {
                    Log.e("webSocket", "解析请求参数失败: " + e.toString());
                }

                // This must come after the sends above so they can tell a reconnect from a first
                // connect.
                isReConnect = false;
                Log.e("webSocket", "onOpen: " + JsonFactory.getInstance().toJson(requestData));
            }

            @Override
            public void onMessage(String message) {
                Log.e("webSocket", "onMessage: " + message);
                SerViceActiveDataBean bean = new Gson().fromJson(message,SerViceActiveDataBean.class);
                // Only code 200 with one of the command IDs below is routed to a dedicated
                // callback and returns early. Every other message, including non-200 ones, falls
                // through to getServiceData.
                if(bean.getCode()==200){

                    //1弹窗
                    if(bean.getCommandId()==9526){
                        // The popup needs both data and a URL. Without them the message is dropped
                        // and does not reach getServiceData.
                        if (serviceCallBack != null&&bean.getData()!=null&& bean.getData().getUrl()!=null)
                            serviceCallBack.popWindow(message,bean.getData().getUrl());
                        return;
                    }
                    //2.iaa
                    if(bean.getCommandId()==9890){
                        if (serviceCallBack != null)
                            serviceCallBack.openIAA(message,bean.getData().getUrl());
                        return;

                    }
                    if(bean.getCommandId()==20005) {
                        if (serviceCallBack != null)
                            serviceCallBack.OpenFloat(message);
                        return;
                    }
                    if(bean.getCommandId()==10000){
                        // screenShot fires only when the flag is 1. The message is consumed in
                        // either case.
                        if(bean.getData().getIfCustomerPlatoon() == 1) {
                            if (serviceCallBack != null) {
                                serviceCallBack.screenShot("");
                            }
                        }
                        return;
                    }

                }
                if (serviceCallBack != null)
                    serviceCallBack.getServiceData(message);


            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.e("webSocket", "onClose: " + reason);

            }

            @Override
            public void onError(Exception e) {
                Log.e("webSocket", "onError: " + e.getMessage());

            }
        };
        connect();
    }

    private void connect() {
        // connectBlocking waits for the handshake, so it runs on its own thread. Android forbids
        // network I/O on the main thread, where Service callbacks and mHandler run.
        new Thread() {
            @Override
            public void run() {
                try {
                    webSocketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void reconnectWs() {
        isReConnect = true;
        // Clears the heartbeat chain so a reconnect never leaves two chains posting in parallel.
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("webSocket", "开启重连");
                    webSocketClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void closeConnect() {
        try {
            mHandler.removeCallbacks(heartBeatRunnable);
            if (null != webSocketClient) {
                webSocketClient.close();

                Log.e("webSocket", "断开连接");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even if close() throws. Because the heartbeat is removed first, nothing
            // reconnects until contectSocket() runs again.
            webSocketClient = null;
        }
    }

    @Override
    public void onDestroy() {
        Log.e("webSocket", "onDestroy 断开连接");
        unregisterReceiver(commandIDAccessReceiver);
        closeConnect();
        super.onDestroy();
    }

    public void setServiceCallBack(ServiceCallBack serviceCallBack){
        this.serviceCallBack = serviceCallBack;
    }

    /**
     * This fills the shared requestData in place. The other send* methods replace their object
     * each time.
     */
    public void setRequestData(String uid,String serviceId,String superUserId,String gameId,int commandId){
        requestData.setUid(uid);
        requestData.setServiceId(serviceId);
        requestData.setGameId(gameId);
        requestData.setSuperUserId(superUserId);
        requestData.setCommandId(commandId);
        Log.i("webSocket", "");
        requestData.setDevicesInfo(getAndroidID(mContext) + SuperUtil.getDevicesId(mContext));
    }
    public void sendRequestData(String uid,String serviceId,String superUserId,String gameId,int commandId){
        requestDatas = new  MessageData();
        requestDatas.setUid(uid);
        requestDatas.setServiceId(serviceId);
        requestDatas.setGameId(gameId);
        requestDatas.setSuperUserId(superUserId);
        requestDatas.setCommandId(commandId);
        requestDatas.setDevicesInfo(getAndroidID(mContext) + SuperUtil.getDevicesId(mContext));
    }

    public void sendRequestData2(String uid,String serviceId,String superUserId,String gameId,int commandId){
        requestOpenDatas = new  MessageData();
        requestOpenDatas.setUid(uid);
        requestOpenDatas.setServiceId(serviceId);
        requestOpenDatas.setGameId(gameId);
        requestOpenDatas.setSuperUserId(superUserId);
        requestOpenDatas.setCommandId(commandId);
        requestOpenDatas.setDevicesInfo(getAndroidID(mContext) + SuperUtil.getDevicesId(mContext));
    }

    public void sendRequestDataIAA(String uid,String serviceId,String superUserId,String gameId,int commandId){
        iaarequestOpenDatas = new  MessageData();
        iaarequestOpenDatas.setUid(uid);
        iaarequestOpenDatas.setServiceId(serviceId);
        iaarequestOpenDatas.setGameId(gameId);
        iaarequestOpenDatas.setSuperUserId(superUserId);
        iaarequestOpenDatas.setCommandId(commandId);
        iaarequestOpenDatas.setDevicesInfo(getAndroidID(mContext) + SuperUtil.getDevicesId(mContext));
    }


    private void startScreenActivity(){


    }

    public class CommandIDAccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The access action is accepted but ignored. Only the logout action has an effect.
            if(intent.getAction()!=null&&intent.getAction().equals(STR_COMMANDID_ACCESS)){
                return;
            }
            // After logout the socket is closed and the heartbeat stopped. A later contectSocket()
            // builds a new client.
            if(intent.getAction()!=null&&intent.getAction().equals(STR_COMMANDID_GAME_LOGOUT)){//游戏调用登出逻辑后关闭连接
                closeConnect();
                return;
            }
        }
    }
    //开启接口关于业务的接口回调
    public interface ServiceCallBack{
        void getServiceData(String data);
        void popWindow(String data,String windowUrl);
        void OpenFloat(String data);
        void openIAA(String data,String releasePositionId);//打开IAA
        void screenShot(String data);

    }


}
