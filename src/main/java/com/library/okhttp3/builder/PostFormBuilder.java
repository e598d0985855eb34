/*
 * Builds a POST request whose body is a url-encoded form made from the params map. The base class
 * applies url, tag and headers.
 */
package com.library.okhttp3.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST 表单请求：params 作为 application/x-www-form-urlencoded 的表单内容。
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    /**
     * The insertion order of this map becomes the field order in the form body.
     */
    private Map<String, String> params;

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    protected Request buildRequest() {
        // With no params the form is empty, and the request is still a POST with a body.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Null keys or values are left out of the form instead of failing.
                if (param.getKey() != null && param.getValue() != null) {
                    body.add(param.getKey(), param.getValue());
                }
            }
        }
        return newRequestBuilder(url).post(body.build()).build();
    }
}
