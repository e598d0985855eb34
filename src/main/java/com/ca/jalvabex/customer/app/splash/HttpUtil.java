/*
 * URL helpers: appending encoded query parameters, joining a base URL to an endpoint without
 * doubling or dropping the slash, and a null guard.
 */
package com.ca.jalvabex.customer.app.splash;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

public class HttpUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static String createUrlFromParams(String url, Map<String, Object> params) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            // A '?' or '&' anywhere after the first character means a query already exists, so
            // pairs join with '&'; otherwise '?' starts the query.
            if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            for (Map.Entry<String, Object> urlParams : params.entrySet()) {
                // Values go through String.valueOf, so null becomes "null", and are UTF-8
                // URL-encoded; keys are appended unencoded.
                String urlValues = URLEncoder.encode(String.valueOf(urlParams.getValue()), UTF8.name());
                sb.append(urlParams.getKey())
                        .append("=")
                        .append(urlValues)
                        .append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (Exception e) {
            HttpLog.e(e.getMessage());
            return url;
        }
    }

    @NonNull
    public static String joinUrl(String baseUrl, String endPoint) {
        if (TextUtils.isEmpty(baseUrl) && TextUtils.isEmpty(endPoint)) {
            return "";
        }
        if (TextUtils.isEmpty(baseUrl)) {
            return endPoint;
        }
        if (TextUtils.isEmpty(endPoint)) {
            return baseUrl;
        }

        int flag = 0;
        if (baseUrl.endsWith("/") || baseUrl.endsWith("?")) {
            flag |= 0x10;
        }
        if (endPoint.startsWith("/")) {
            flag |= 0x01;
        }

        switch (flag) {
            case 0x00:
                return baseUrl + "/" + endPoint;
            case 0x10:
            case 0x01:
                return baseUrl + endPoint;
            case 0x11:
                // Both sides carry a separator, drop the leading '/' of the end point
                return baseUrl + endPoint.substring(1);
        }

        return "";
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
