/*
 * Builds a GET request whose params are appended to the url as query parameters. Params from
 * params() or addParams() are held until buildRequest runs. buildRequest passes the url through
 * appendParams and then through the base class's newRequestBuilder, which applies tag and headers.
 */
package com.library.okhttp3.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求：params 作为查询参数追加到 url 上。
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    /**
     * Values of any type; each is sent as its String.valueOf text.
     */
    private Map<String, Object> params;

    @SuppressWarnings("unchecked")
    public GetBuilder params(Map<String, ?> params) {
        // The caller's map is stored as given, so a later addParams writes into that same map.
        this.params = (Map<String, Object>) params;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            // LinkedHashMap keeps insertion order, so query parameters appear in the order they
            // were added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    protected Request buildRequest() {
        return newRequestBuilder(appendParams(url)).get().build();
    }

    /**
     * Null keys and values are skipped; values are url-encoded.
     */
    private String appendParams(String requestUrl) {
        // With no params the url is returned untouched, so a query string already in it stays as
        // written. A null url goes on to newRequestBuilder, which rejects it.
        if (requestUrl == null || params == null || params.isEmpty()) {
            return requestUrl;
        }
        HttpUrl httpUrl = HttpUrl.parse(requestUrl);
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + requestUrl);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return builder.build().toString();
    }
}
