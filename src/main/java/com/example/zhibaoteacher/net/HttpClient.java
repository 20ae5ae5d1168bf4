/*
 * Sends form or query requests through one shared OkHttp client whose dispatcher runs on a single
 * daemon thread, so calls execute one at a time in the order sent. Every outcome is handed back
 * through a main-thread Handler, so callers may touch views in their handlers.
 */
package com.example.zhibaoteacher.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：GET 参数拼在地址上，POST 以表单提交；请求按发出的顺序执行，结果回到主线程
 */
public class HttpClient {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .dispatcher(new Dispatcher(Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "HttpClient");
                thread.setDaemon(true);
                return thread;
            })))
            .build();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void get(Context context, String url, Map<String, Object> params, HttpResponseHandler responseHandler) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, before any request is
        // queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" instead of dropping the
            // parameter.
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(builder.build()).build(), responseHandler);
    }

    public static void post(Context context, String url, Map<String, Object> params, HttpResponseHandler responseHandler) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(url).post(builder.build()).build(), responseHandler);
    }

    private static void send(final Request request, final HttpResponseHandler responseHandler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> responseHandler.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully on the worker thread, and the status code is not checked,
                // so error pages also reach onSuccess.
                final String body = response.body().string();
                handler.post(() -> responseHandler.onSuccess(body));
            }
        });
    }
}
