// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.config.CheckoutAppPreloader, which fetches the
// checkout web app ahead of a payment.
package com.alipay.ams.component.config;

import android.content.Context;

import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Antom's checkout app can't be fetched from this build: preload fetches nothing, so no load ever
 * finishes and the listeners added here are kept but not called.
 */
public class CheckoutAppPreloader {

    private static final CheckoutAppPreloader INSTANCE = new CheckoutAppPreloader();

    private final List<OnLoadListener> listeners = new CopyOnWriteArrayList<>();

    private CheckoutAppPreloader() {
    }

    public static CheckoutAppPreloader getInstance() {
        return INSTANCE;
    }

    public void preload(Context context, String url, PreloadOptions options) {
        AlipayLog.i("CheckoutAppPreloader", "checkout app not available, nothing preloaded: " + url);
    }

    public void addOnLoadListener(OnLoadListener listener) {
        listeners.add(listener);
    }

    /** Told when the checkout app has been loaded. */
    public interface OnLoadListener {
        void onLoad();
    }
}
