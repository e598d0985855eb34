/*
 * An OkHttp interceptor that rebuilds each request's headers from RequestUtils' common header map
 * plus the request's own headers. Because the request's headers are written last, they override
 * common headers with the same name. The rebuilt set then replaces the request's headers entirely
 * before the request proceeds.
 */
package com.ca.jalvabex.customer.refactor.net.interceptor;

import com.ca.jalvabex.customer.utils.RequestUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private Map<String, Object> headerMaps = new TreeMap<>();

    public HeaderInterceptor() {
    }

    public HeaderInterceptor(Map<String, Object> headerMaps) {
        this.headerMaps = headerMaps;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = getCommonHeaders(chain.request());
        return chain.proceed(request);
    }

    private Request getCommonHeaders(Request request) {

        // This map is written to below, so assembleRequestHeaders must return a mutable map.
        Map<String, String> headerMap = RequestUtils.assembleRequestHeaders();

        //对原有headers进行解析，取原有headers中的内容
        if (!request.headers().names().isEmpty()) {
            for (String headerName : request.headers().names()) {
                // headers().get returns only the last value for a name. A header sent several
                // times therefore collapses to one value in the rebuilt request.
                String headerValue = request.headers().get(headerName);
                if (null == headerValue) { //过滤掉值为null 的 header
                    continue;
                }
                headerMap.put(headerName, headerValue);
            }
        }

        // Headers.of rejects null names or values, which is why values are checked for null before
        // copying.
        Headers appendedHeaders = Headers.of(headerMap);
        Request newRequest = request.newBuilder()
                .headers(appendedHeaders)
                .build();
        return newRequest;
    }


}
