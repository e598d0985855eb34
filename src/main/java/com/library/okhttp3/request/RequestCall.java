/*
 * One request sent through the shared OkHttp client. execute creates the OkHttp Call from the
 * built Request and hands this object and the callback to OkHttpUtils. cancel may come before or
 * after execute. The canceled flag links the two orders: if it is set first, execute cancels the
 * new Call at once.
 */
package com.library.okhttp3.request;

import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 一次请求：execute 发起异步请求，cancel 取消；取消后不再回调。
 */
public class RequestCall {

    private final Request request;
    private final int id;
    private final Object tag;
    private Call call;
    /**
     * volatile, so a cancel made on another thread is seen by execute.
     */
    private volatile boolean canceled;

    public RequestCall(Request request, int id, Object tag) {
        this.request = request;
        this.id = id;
        this.tag = tag;
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Null until execute runs.
     */
    public Call getCall() {
        return call;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * 发起异步请求，结果在主线程回调
     */
    public void execute(BodyAndHeadersCallback callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        // Covers cancel before execute: the new Call is cancelled before OkHttpUtils receives it.
        if (canceled) {
            call.cancel();
        }
        OkHttpUtils.getInstance().execute(this, callback);
    }

    /**
     * 取消请求；可以在 execute 之前调用
     */
    public void cancel() {
        canceled = true;
        // Before execute, call is null and only the flag is set; execute acts on it later.
        if (call != null) {
            call.cancel();
        }
    }
}
