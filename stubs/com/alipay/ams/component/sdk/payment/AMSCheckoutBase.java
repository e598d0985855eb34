// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.sdk.payment.AMSCheckoutBase, the base of the embedded
// checkouts (cashier payment, vaulting, auto debit, payment element).
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.ams.component.params.ComponentParams;
import com.alipay.ams.component.render.RenderData;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.callback.OnCheckoutListener;
import com.alipay.ams.component.sdk.model.AMSEventResult;
import com.alipay.ams.component.session.PaymentSession;
import com.alipay.ams.component.webview.WebViewStartParams;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

/**
 * Antom's checkout page and servers can't be reached from this build. A component that is created
 * shows nothing and tells the configuration's listener SDK_INTERNAL_ERROR ("not available"), so no
 * payment or card binding ever succeeds.
 */
public abstract class AMSCheckoutBase {

    private static final String TAG = "AMSCheckout_";
    private static final String NOT_AVAILABLE = "Antom checkout is not available";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final Activity activity;
    protected AMSBaseConfiguration sBaseConfiguration;
    protected final BridgeBus mBridgeBus = new BridgeBus();
    private boolean destroyed;

    protected AMSCheckoutBase(Activity activity, AMSBaseConfiguration configuration) {
        this.activity = activity;
        this.sBaseConfiguration = configuration;
    }

    public abstract String moduleName();

    public abstract void dispatchRenderData(Activity activity, RenderData renderData, PaymentSession paymentSession);

    public abstract void reqSdkRequest(Activity activity, PaymentSession paymentSession, String payload);

    public abstract void wrapWebViewStartParams(PaymentSession session, WebViewStartParams startParams);

    /** Nothing can be warmed up: Antom's servers can't be reached. */
    protected static void dispatchPreload(Context context, String productId, JSONObject options) {
        AlipayLog.i(TAG, "preload " + productId + ": Antom is not available, nothing to preload");
    }

    /** The session carries no security parameters this build can use; the security SDK is not started. */
    protected void initSecuritySdkByPaymentSession(Activity activity, PaymentSession paymentSession) {
        AlipayLog.i(TAG, moduleName() + ": security SDK not started for this session");
    }

    /** The checkout page can't be loaded, so the component reports that it is not available. */
    protected void _createComponent(Activity activity, ComponentParams componentParams, PaymentSession paymentSession) {
        AlipayLog.w(TAG, moduleName() + ": " + NOT_AVAILABLE);
        reportEvent("SDK_INTERNAL_ERROR", NOT_AVAILABLE);
    }

    /** Passes an event to the configuration's listener on the main thread, unless destroyed. */
    public void reportEvent(final String event, String message) {
        final AMSEventResult result = new AMSEventResult(message, null);
        mainHandler.post(() -> {
            OnCheckoutListener listener = sBaseConfiguration == null ? null : sBaseConfiguration.getOnCheckoutListener();
            if (!destroyed && listener != null) {
                listener.onEventCallback(event, result);
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Messages to the component's page. No page is ever loaded, so a message finds no receiver. */
    public static final class BridgeBus {

        public void send(String action, String data) {
            AlipayLog.w(TAG, "bridge " + action + ": no component page to receive it");
        }
    }

    /** Builds a checkout of type T from its configuration C. */
    public abstract static class Builder<C extends AMSBaseConfiguration, T extends AMSCheckoutBase> {

        protected final Activity activity;
        protected final C mConfiguration;

        public Builder(Activity activity, C configuration) {
            this.activity = activity;
            this.mConfiguration = configuration;
        }

        public abstract T build();
    }
}
