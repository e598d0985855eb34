/*
 * An OkHttp interceptor that adds shared metadata to every request before passing it down the
 * chain. It puts the metadata JSON into both a "meta" query parameter and a "meta" header. When
 * RequestUtils supplies a key, it also appends that key/value pair as a query parameter.
 */
package com.ca.jalvabex.customer.refactor.net.interceptor;

import com.ca.jalvabex.customer.utils.RequestUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc: Common request params interceptor
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request newRequest = appendCommonParams(chain.request());
        return chain.proceed(newRequest);
    }

    protected Request appendCommonParams(Request originRequest) {
        HttpUrl.Builder httpUrlBuilder = originRequest.url().newBuilder();
        // The metadata string is fetched once, so the query parameter and the header always carry
        // the same value.
        String metaDataInJsonString = RequestUtils.getCommonParamsJsonString();

        // addQueryParameter appends rather than replaces, so a "meta" parameter already in the URL
        // stays alongside this one.
        httpUrlBuilder.addQueryParameter("meta", metaDataInJsonString);

        if (RequestUtils.getKpvK() != null) {
            httpUrlBuilder.addQueryParameter(RequestUtils.getKpvK(), RequestUtils.getKpvV());
        }
        HttpUrl commonParamsUrl = httpUrlBuilder.build();

        Request.Builder newRequestBuilder = originRequest.newBuilder();
        // addHeader also appends, leaving any existing "meta" header in place.
        newRequestBuilder.addHeader("meta", metaDataInJsonString);
        newRequestBuilder.url(commonParamsUrl);
        return newRequestBuilder.build();
    }


}
