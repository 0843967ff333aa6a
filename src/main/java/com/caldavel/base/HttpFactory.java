/*
 * Sends POSTs on okhttp's threads and hands each answer back on the main thread. Both
 * postDataAsync variants build a request, as a form or as JSON, and pass it to enqueue. enqueue
 * reads the body, turns a non-2xx status into an IOException, and posts either onResponse or
 * onError through a main-looper Handler.
 */
package com.caldavel.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous POSTs through okhttp. The callback runs on the main thread, since callers show
 * toasts and loading dialogs from it; an HTTP status other than 2xx counts as an error.
 */
public class HttpFactory {
    /**
     * One client is shared by every call, so okhttp can reuse its connections and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public interface ResultCallback<T> {
        void onError(Request request, Exception e);

        void onResponse(T response);
    }

    /** Posts the parameters as a form. */
    public static void postDataAsync(String url, Map<String, Object> params, ResultCallback<String> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Each value goes through String.valueOf, so null is sent as the text "null" and 6f as
            // "6.0".
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    /** Posts a JSON body. */
    public static void postDataAsync(String url, String json, ResultCallback<String> callback) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    private static void enqueue(final Request request, final ResultCallback<String> callback) {
        // Bound to the main looper, so both callbacks run on the UI thread whatever thread okhttp
        // answers on.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check so the error keeps the server's
                    // text; a 500 with body "x" gives "HTTP 500 x".
                    final String string = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + string);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(string);
                        }
                    });
                } catch (IOException e) {
                    // A read failure and a bad status share the onFailure path, so the caller gets
                    // exactly one onError.
                    onFailure(call, e);
                } finally {
                    // Runs on every path and frees the connection even when reading the body
                    // throws.
                    response.close();
                }
            }
        });
    }
}
