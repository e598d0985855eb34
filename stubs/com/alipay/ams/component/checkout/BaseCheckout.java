// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.checkout.BaseCheckout, the base of the page checkouts
// (one-account checkout).
package com.alipay.ams.component.checkout;

import android.app.Activity;
import android.provider.Settings;

import com.alipay.ams.component.runtime.RuntimeInitializer;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.session.PaymentSession;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the activity, configuration, instance id and bridge bus of one checkout. Antom's gateway
 * can't be reached from this build, so no HTTP agent is set up.
 */
public abstract class BaseCheckout {

    protected final Activity activity;
    protected AMSBaseConfiguration sBaseConfiguration;
    protected final BridgeBus mBridgeBus = new BridgeBus();
    private final String instanceId = UUID.randomUUID().toString();

    protected BaseCheckout(Activity activity, AMSBaseConfiguration configuration) {
        this.activity = activity;
        this.sBaseConfiguration = configuration;
        RuntimeInitializer.init(activity);
    }

    public String getInstanceId() {
        return instanceId;
    }

    /** The device's Android id, which the checkout page uses as its storage id. */
    public static String getDeviceIdentifier() {
        if (RuntimeInitializer.getAppContext() == null) {
            return "";
        }
        String id = Settings.Secure.getString(RuntimeInitializer.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    protected void initHttpAgent(AMSBaseConfiguration configuration, PaymentSession paymentSession) {
        AlipayLog.i("BaseCheckout", "gateway not available, no HTTP agent");
    }

    /** The handlers the checkout page's bridge calls go to, by module name. */
    public static final class BridgeBus {
        private final Map<String, Object> handlers = new ConcurrentHashMap<>();

        public void put(String module, Object handler) {
            handlers.put(module, handler);
        }

        public Object get(String module) {
            return handlers.get(module);
        }
    }
}
