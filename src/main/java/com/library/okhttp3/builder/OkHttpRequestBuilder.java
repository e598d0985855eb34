/*
 * Base of the request builders. It holds the url, tag, headers and id set through fluent setters,
 * and turns a subclass's Request into a RequestCall. T is the concrete builder, so self() lets
 * each setter return that subclass and keeps its own methods chainable. build() calls the
 * subclass's buildRequest, which uses newRequestBuilder for the shared url, tag and headers.
 */
package com.library.okhttp3.builder;

import com.library.okhttp3.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 请求构建器基类：url、tag、headers、id 的设置，以及生成 {@link RequestCall}。
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    /**
     * Defaults to 0 when never set; it is only carried into the RequestCall.
     */
    protected int id;

    @SuppressWarnings("unchecked")
    protected T self() {
        // The unchecked cast holds as long as each subclass names itself as T, as GetBuilder does.
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T id(int id) {
        this.id = id;
        return self();
    }

    /**
     * Replaces the headers set so far; null clears them.
     */
    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return self();
    }

    public T addHeader(String key, String val) {
        if (this.headers == null) {
            // Insertion order is kept, and a repeated key replaces the earlier value rather than
            // adding a second header.
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return self();
    }

    /**
     * 生成 okhttp 的 Request
     */
    protected abstract Request buildRequest();

    /**
     * 生成请求
     */
    public RequestCall build() {
        return new RequestCall(buildRequest(), id, tag);
    }

    /**
     * 生成请求并加入 requestCallList，页面销毁时由列表统一取消
     */
    public RequestCall build(List<RequestCall> requestCallList) {
        // The call goes into the list before it is executed, so the list can cancel it at any
        // point, since RequestCall.cancel also works before execute.
        RequestCall call = build();
        if (requestCallList != null) {
            requestCallList.add(call);
        }
        return call;
    }

    /**
     * Request.Builder with url, tag and headers applied. Null header values are skipped.
     */
    protected Request.Builder newRequestBuilder(String requestUrl) {
        if (requestUrl == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        // OkHttp's Request.Builder.url throws IllegalArgumentException for a string that is not an
        // http or https url.
        Request.Builder builder = new Request.Builder().url(requestUrl);
        if (tag != null) {
            builder.tag(tag);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    // addHeader appends rather than replaces, so each map entry becomes its own
                    // header line.
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
        }
        return builder;
    }
}
