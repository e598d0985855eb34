/*
 * Builds a POST request whose body is one string, sent with a chosen media type.
 */
package com.library.okhttp3.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 字符串请求，默认以 text/plain;charset=utf-8 发送，json 请设置 mediaType。
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request buildRequest() {
        // With no mediaType set, the plain-text default is used; JSON needs an application/json
        // type passed in.
        MediaType type = mediaType == null ? MEDIA_TYPE_PLAIN : mediaType;
        // Null content is sent as an empty body, so the POST always has a body.
        RequestBody body = RequestBody.create(content == null ? "" : content, type);
        return newRequestBuilder(url).post(body).build();
    }
}
