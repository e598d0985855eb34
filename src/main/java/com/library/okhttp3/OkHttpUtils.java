/*
 * Holds one shared OkHttpClient and runs the calls built by the request builders asynchronously,
 * posting results to the main thread. The static get, post, put and related methods only create
 * builders. The RequestCall they build goes through execute, which times the call, reads the body
 * as a string and calls the callback's success or unformatted-failure method. A canceled call
 * reports nothing, and a 401 can also be broadcast on the default EventBus. cancelTag cancels
 * queued and running calls whose request tag equals the one given.
 */
package com.library.okhttp3;

import android.os.Handler;
import android.os.Looper;

import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.builder.OtherRequestBuilder;
import com.library.okhttp3.builder.PostFormBuilder;
import com.library.okhttp3.builder.PostStringBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;
import com.library.okhttp3.event.ErrorEvent;
import com.library.okhttp3.request.RequestCall;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于 OkHttp 的请求工具：OkHttpUtils.get()/post()/postString()/put()/delete()... 构建请求，
 * build() 得到 {@link RequestCall}，execute 发起异步请求并在主线程回调。
 */
public class OkHttpUtils {

    /**
     * 10 seconds, used for the connect, read and write timeouts when no client is supplied.
     */
    public static final long DEFAULT_MILLISECONDS = 10_000L;

    /**
     * volatile, so the double-checked lock in initClient publishes a fully built instance to other
     * threads.
     */
    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * A null client makes this constructor build the default client with DEFAULT_MILLISECONDS
     * timeouts.
     */
    public OkHttpUtils(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        } else {
            mOkHttpClient = okHttpClient;
        }
    }

    /**
     * 使用指定的 OkHttpClient；须在第一次 getInstance 之前调用才会生效
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        // Once an instance exists, the argument is ignored and the existing instance is returned.
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(okHttpClient);
                }
            }
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * POST 表单（params）
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * POST 字符串（content + mediaType）
     */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /**
     * POST 自定义请求体（requestBody），如 multipart 表单
     */
    public static OtherRequestBuilder postForm() {
        return new OtherRequestBuilder("POST");
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    public static OtherRequestBuilder delete() {
        return new OtherRequestBuilder("DELETE");
    }

    public static OtherRequestBuilder patch() {
        return new OtherRequestBuilder("PATCH");
    }

    /**
     * Runs the call of requestCall asynchronously and reports to callback on the main thread. A
     * canceled call reports nothing.
     */
    public void execute(final RequestCall requestCall, final BodyAndHeadersCallback callback) {
        // The start time is taken before enqueue, so requestTime (milliseconds, as a string)
        // includes time spent waiting in the queue.
        final long startTime = System.currentTimeMillis();
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If either the OkHttp call or the wrapping RequestCall has been canceled, the
                // failure is not reported.
                if (call.isCanceled() || requestCall.isCanceled()) {
                    return;
                }
                String requestTime = String.valueOf(System.currentTimeMillis() - startTime);
                // With no HTTP response there is no real code, so CODE_NO_RESPONSE is sent and the
                // exception message is passed as the body.
                sendFailResult(callback, requestTime, e, BodyAndHeadersCallback.CODE_NO_RESPONSE, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String requestTime = String.valueOf(System.currentTimeMillis() - startTime);
                try {
                    // Checked inside the try block, so the finally block still closes the response
                    // on this early return.
                    if (call.isCanceled() || requestCall.isCanceled()) {
                        return;
                    }
                    ResponseBody responseBody = response.body();
                    // string() reads the whole body on the background thread and can be called
                    // only once per response. A missing body becomes an empty string.
                    String body = responseBody == null ? "" : responseBody.string();
                    int code = response.code();
                    // isSuccessful covers codes 200 to 299. Every other code goes to the failure
                    // path with the body kept.
                    if (response.isSuccessful()) {
                        sendSuccessResult(callback, requestTime, body, response.headers(), code);
                    } else {
                        // A 401 is broadcast only when a callback exists and opts in, and the
                        // failure callback is still sent after it.
                        if (code == HttpURLConnection.HTTP_UNAUTHORIZED && callback != null
                                && callback.isNotifyLoginInvalid()) {
                            EventBus.getDefault().post(new ErrorEvent(code, body));
                        }
                        sendFailResult(callback, requestTime,
                                new IOException("request failed, response's code is : " + code), code, body);
                    }
                } catch (IOException e) {
                    // A read error after the response arrived still reports the real HTTP code,
                    // with the exception message as the body.
                    sendFailResult(callback, requestTime, e, response.code(), e.getMessage());
                } finally {
                    // Closing in finally releases the response on every path, including the
                    // canceled return.
                    response.close();
                }
            }
        });
    }

    private void sendSuccessResult(final BodyAndHeadersCallback callback, final String requestTime,
                                   final String body, final Headers headers, final int code) {
        if (callback == null) {
            return;
        }
        // Both calls run in one posted task, so onRequestTime always comes just before onSuccess
        // on the main thread.
        mMainHandler.post(() -> {
            callback.onRequestTime(requestTime);
            callback.onSuccess(body, headers, code);
        });
    }

    private void sendFailResult(final BodyAndHeadersCallback callback, final String requestTime,
                                final Exception e, final int code, final String body) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(() -> {
            callback.onRequestTime(requestTime);
            callback.onFailedUnformatted(e, code, body);
        });
    }

    /**
     * 取消 tag 相同的全部请求
     */
    public void cancelTag(Object tag) {
        // Matches by calling equals on the given tag, so tag must be non-null. Queued calls are
        // scanned first, then running ones.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
