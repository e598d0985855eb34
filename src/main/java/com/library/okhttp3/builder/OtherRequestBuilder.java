package com.library.okhttp3.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * PUT / DELETE / PATCH 以及直接给出请求体的 POST 请求。
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final String method;
    private RequestBody requestBody;
    private String content;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /**
     * Sent as text/plain when no RequestBody is given.
     */
    public OtherRequestBuilder requestBody(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body = requestBody;
        if (body == null && content != null) {
            body = RequestBody.create(content, MEDIA_TYPE_PLAIN);
        }
        if (body == null && !"DELETE".equals(method)) {
            // PUT, PATCH and POST need a body; an empty one is sent.
            body = RequestBody.create(new byte[0], null);
        }
        return newRequestBuilder(url).method(method, body).build();
    }
}
