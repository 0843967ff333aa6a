package com.zalvetia.sdk.report;

import com.zalvetia.sdk.a.ApiConstants;
import com.zalvetia.sdk.a.LoginState;
import com.zalvetia.sdk.utils.LogUtil2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 登录过程日志：每条记录先排入队列，flush 时一并作为 JSON 数组 POST 到
 * ApiConstants.LOG_URL_PREFIX + LoginState.appId（后台线程发送，失败只记日志）
 */
public class LoginReporter {
    /**
     * Created when the class loads; every caller shares its queue and sender thread.
     */
    private static final LoginReporter instance = new LoginReporter();

    /**
     * Guarded by its own monitor: add and flush both lock on it before they touch the list.
     */
    final List<JSONObject> pending = new ArrayList<>();
    /**
     * A single thread runs the posts one at a time in submit order, away from the caller's thread.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public static LoginReporter getInstance() {
        return instance;
    }

    public void reportAuthResult(int requestCode, int code, String msg, String processId, String scrip, int type, int state, long requestTime, long costTime, long processTime) {
        // The step numbers are 0 for the auth result, 3 for case 3 and 4 for a retry; all three
        // record the same fields.
        reportStep(requestCode, code, msg, processId, scrip, 0, type, state, requestTime, costTime, processTime);
    }

    public void reportCase3(int requestCode, int code, String msg, String processId, String scrip, int type, int state, long requestTime, long costTime, long processTime) {
        reportStep(requestCode, code, msg, processId, scrip, 3, type, state, requestTime, costTime, processTime);
    }

    public void reportRetry(int requestCode, int code, String msg, String processId, String scrip, int type, int state, long requestTime, long costTime, long processTime) {
        reportStep(requestCode, code, msg, processId, scrip, 4, type, state, requestTime, costTime, processTime);
    }

    /**
     * Queues one step's result; state tells success from failure. Returns the queued record.
     */
    public JSONObject reportStep(int requestCode, int code, String msg, String processId, String scrip, int step, int type, int state, long requestTime, long costTime, long processTime) {
        return add("requestCode", requestCode, "code", code, "msg", msg, "processId", processId, "scrip", scrip,
                "step", step, "type", type, "state", state, "requestTime", requestTime, "costTime", costTime, "processTime", processTime);
    }

    /**
     * Queues a record made of key, value pairs.
     */
    public JSONObject add(Object... pairs) {
        JSONObject record = new JSONObject();
        try {
            // Keys sit at even positions, each followed by its value. A repeated key keeps its
            // last value, and with Android's JSONObject a null value, such as a null msg, leaves
            // the key out.
            for (int i = 0; i < pairs.length; i += 2) {
                record.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // A pair that fails to go in is logged, and the partial record is still queued.
            LogUtil2.e("ExceptionLoginTask", "LoginReporter add Exception", e);
        }
        synchronized (pending) {
            pending.add(record);
        }
        return record;
    }

    public void flush() {
        final JSONArray batch;
        synchronized (pending) {
            // When nothing is queued, no request is made.
            if (pending.isEmpty()) {
                return;
            }
            // The array is copied before the list is cleared, so later adds do not change this
            // batch.
            batch = new JSONArray(pending);
            pending.clear();
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                // This runs on the sender thread; flush returns at once.
                send(batch);
            }
        });
    }

    private void send(JSONArray batch) {
        HttpURLConnection connection = null;
        try {
            // The URL is built at send time, so it uses appId as it is then, not as it was when
            // the records were queued.
            connection = (HttpURLConnection) new URL(ApiConstants.LOG_URL_PREFIX + LoginState.appId).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            // The body is the whole array as UTF-8 JSON text.
            out.write(batch.toString().getBytes("UTF-8"));
            out.close();
            // Reading the response code completes the request; the code is logged with the batch
            // size.
            LogUtil2.d("NetworkLoginLogger", "LoginReporter flush", batch.length(), connection.getResponseCode());
        } catch (Exception e) {
            // Any failure is only logged; the batch is not queued again and is lost.
            LogUtil2.e("ExceptionLoginTask", "LoginReporter flush Exception", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
