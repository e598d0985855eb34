/*
 * Exposes map calls to page scripts through dsbridge, forwarding each one to a JsInteractListener
 * given at construction and ignoring the msg argument.
 */
package com.ca.jalvabex.customer.business.h5;

import android.webkit.JavascriptInterface;

import wendu.dsbridge.CompletionHandler;

/**
 * 谷歌地图JsApi
 */
public class GoogleMapJsApi {

    private JsInteractListener listener;

    public GoogleMapJsApi(JsInteractListener listener) {
        this.listener = listener;
    }

    /**
     * Synchronous: notifies the listener, then returns the empty JSON object "{}" even when there
     * is no listener.
     */
    @JavascriptInterface
    public String ready(Object msg) {
        if (listener != null) {
            listener.onReady();
        }
        return "{}";
    }

    /**
     * Asynchronous: the handler is passed on, so the listener must complete it; with a null
     * listener the script gets no answer. merchantMap and orderDetailsMap work the same way.
     */
    @JavascriptInterface
    public void orderItemMap(Object msg, CompletionHandler<String> handler) {
        if (listener != null) {
            listener.orderItemMap(handler);
        }
    }

    @JavascriptInterface
    public void merchantMap(Object msg, CompletionHandler<String> handler) {
        if (listener != null) {
            listener.merchantMap(handler);
        }
    }

    @JavascriptInterface
    public void orderDetailsMap(Object msg, CompletionHandler<String> handler) {
        if (listener != null) {
            listener.orderDetailsMap(handler);
        }
    }

    public interface JsInteractListener {
        void onReady();

        void orderItemMap(CompletionHandler<String> handler);

        void merchantMap(CompletionHandler<String> handler);

        void orderDetailsMap(CompletionHandler<String> handler);
    }
}
