// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.sdk.AMSBaseConfiguration, the settings every checkout is built with.
package com.alipay.ams.component.sdk;

import com.alipay.ams.component.sdk.callback.OnCheckoutListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Product id, locale, free-form options and the listener that receives the checkout's events. */
public class AMSBaseConfiguration {

    private String productId;
    private Locale locale;
    private final Map<String, Object> options = new HashMap<>();
    private OnCheckoutListener onCheckoutListener;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setOption(String key, Object value) {
        options.put(key, value);
    }

    /** The option as text, or null when it was never set. */
    public String getOption(String key) {
        Object value = options.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public OnCheckoutListener getOnCheckoutListener() {
        return onCheckoutListener;
    }

    public void setOnCheckoutListener(OnCheckoutListener onCheckoutListener) {
        this.onCheckoutListener = onCheckoutListener;
    }
}
