package com.ca.jalvabex.customer.refactor.net.interceptor;

import com.ca.jalvabex.customer.refactor.net.cache.CachedResponse;
import com.ca.jalvabex.customer.refactor.net.cache.NetCacheManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * hands response content from net to NetCacheManager for caching.
 */
public class CacheInterceptor implements Interceptor  {
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        // The full URL, including the query string, identifies the cached entry.
        String url = request.url().toString();


        // The steps below run only once a response exists. An IOException from the chain
        // propagates unchanged.
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // bytes() reads the whole body into memory and closes it. This happens for every
        // response, including error statuses.
        MediaType mediaType = responseBody.contentType();
        byte[] bytes = responseBody.bytes();
        String content = new String(bytes, mediaType == null ? StandardCharsets.UTF_8 : mediaType.charset(StandardCharsets.UTF_8));
        Headers headers = response.headers();

        CachedResponse cachedResponse  = new CachedResponse(url,headers,content);
        NetCacheManager.getInstance().cacheNetResponseWithUrl(cachedResponse);

        // the original body has been consumed, so it is rebuilt from the read content
        ResponseBody newResponseBody = ResponseBody.create(mediaType,bytes);

        Response.Builder builder = response.newBuilder();
        return builder.body(newResponseBody).build();
    }
}
