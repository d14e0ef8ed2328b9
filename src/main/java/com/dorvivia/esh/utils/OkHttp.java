/*
 * Sends a JSON body by POST to the single server address in AppConfig and reports the outcome on
 * the main thread. The network call is queued on OkHttp's own threads; the body is read there,
 * then answer posts either the body or an error message to the callback through MainHandler.
 */
package com.dorvivia.esh.utils;

import com.dorvivia.esh.config.AppConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request's JSON to the server and answers on the main thread.
 */
public class OkHttp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by every request, so its connection pool and the 15 s connect and 30 s
     * read timeouts apply to all.
     */
    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void post(String json, final HttpCallback callback) {
        // Every request goes to the same URL; requests differ only in their JSON.
        Request request = new Request.Builder().url(AppConfig.SERVER_URL).post(RequestBody.create(JSON, json)).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(callback, null, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, since string() does blocking I/O; a
                // missing body becomes "".
                String body = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    answer(callback, body, null);
                } else {
                    // A non-2xx reply becomes an error; a 500 reply gives "服务器错误：500" and its body
                    // is dropped.
                    answer(callback, null, "服务器错误：" + response.code());
                }
            }
        });
    }

    private static void answer(final HttpCallback callback, final String body, final String error) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A null error means success, so exactly one of onSuccess and onFailure runs per
                // request.
                if (error == null) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }
}
