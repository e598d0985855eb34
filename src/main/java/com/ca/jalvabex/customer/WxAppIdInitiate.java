package com.ca.jalvabex.customer;

import ca.jalvabex.android.web_frame.IWebUrlConfig;

import okhttp3.Interceptor;

/**
 * The switches of the release build: no debug logging, analytics on, no WebView debugging, and
 * no test-environment tag on requests or web URLs.
 */
public class WxAppIdInitiate {

    private WxAppIdInitiate() {
    }

    public static boolean isOpenLog() {
        return false;
    }

    public static boolean isOpenGrowingIoAnalytics() {
        return true;
    }

    public static boolean isOpenFirebaseAnalytics() {
        return true;
    }

    public static boolean isOpenAdjustAnalytics() {
        return true;
    }

    public static boolean isOpenWebViewDebug() {
        return false;
    }

    /**
     * Release requests carry no environment tag, so the interceptor passes each request on as it
     * is.
     */
    public static Interceptor getEnvTagFormatInterceptor() {
        return chain -> chain.proceed(chain.request());
    }

    /**
     * Release web pages are loaded at the URL they are given.
     */
    public static IWebUrlConfig getWebUrlConfig() {
        return new IWebUrlConfig() {
            @Override
            public String format(String url) {
                return url;
            }
        };
    }
}
