// Stand-in for the old Sina Weibo SDK net API (com.sina.weibo.sdk:core, before 10.x):
// com.sina.weibo.sdk.net.AsyncWeiboRunner, sending its requests with OkHttp.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Runs Weibo API requests in the background and reports to a RequestListener on the main thread. */
public class AsyncWeiboRunner {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** {@code context} is not needed: requests go through a shared OkHttp client. */
    public AsyncWeiboRunner(Context context) {
    }

    /**
     * Sends {@code params} to {@code url}: in the query for "GET", as a form body for "POST".
     * Returns at once; {@code listener} gets the body, or a WeiboException on failure or an HTTP
     * error status.
     */
    public void requestAsync(String url, WeiboParameters params, String httpMethod, final RequestListener listener) {
        Request request;
        try {
            Map<String, String> values = params == null ? java.util.Collections.emptyMap() : params.asStrings();
            if ("POST".equalsIgnoreCase(httpMethod)) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
                request = new Request.Builder().url(url).post(form.build()).build();
            } else {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    query.addQueryParameter(entry.getKey(), entry.getValue());
                }
                request = new Request.Builder().url(query.build()).get().build();
            }
        } catch (IllegalArgumentException e) {
            deliverError(listener, new WeiboException(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, new WeiboException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        deliverError(listener, new WeiboException("HTTP " + response.code() + ": " + text));
                        return;
                    }
                    mainHandler.post(() -> listener.onComplete(text));
                } catch (IOException e) {
                    deliverError(listener, new WeiboException(e));
                }
            }
        });
    }

    private void deliverError(final RequestListener listener, final WeiboException e) {
        mainHandler.post(() -> listener.onWeiboException(e));
    }
}
