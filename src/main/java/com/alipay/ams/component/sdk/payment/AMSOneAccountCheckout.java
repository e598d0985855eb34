/*
 * Sets up and launches the one-account checkout page. The constructor forces the product id
 * "FLASH_BUY" onto the configuration and starts the security SDK with stored init parameters for
 * that product. createPayment then validates the session, sets monitoring, reinitialises security
 * from the session, registers the bridge, builds the page URL and dispatches it as a call. Each
 * step uses the shared sBaseConfiguration and mBridgeBus inherited from BaseCheckout. The Builder
 * returns null instead of throwing when no configuration is given.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.ams.component.bridge.ComponentBridgeHandler;
import com.alipay.ams.component.bus.BridgeRegistry;
import com.alipay.ams.component.call.CallParams;
import com.alipay.ams.component.checkout.BaseCheckout;
import com.alipay.ams.component.checkout.CheckoutUrlBuilder;
import com.alipay.ams.component.checkout.CheckoutUrls;
import com.alipay.ams.component.config.FeatureSwitchUtil;
import com.alipay.ams.component.dispatch.CallDispatcher;
import com.alipay.ams.component.framework.security.SecurityPreloadConfigLegacy;
import com.alipay.ams.component.framework.security.SecurityServiceConfig;
import com.alipay.ams.component.framework.security.SecurityServiceLegacy;
import com.alipay.ams.component.model.InitParam;
import com.alipay.ams.component.monitor.MonitorContext;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.session.PaymentSession;
import com.alipay.ams.component.tracker.BehaviorTracker;
import com.alipay.ams.component.util.MonitorReporter;
import com.alipay.ams.component.util.SessionDataUtil;
import com.alipay.plus.webview.kit.log.AlipayLog;

public final class AMSOneAccountCheckout extends BaseCheckout {

    /**
     * Default page address, used only when the feature switch yields an empty checkout URL.
     */
    public static final String CHECKOUT_PAGE_URL = CheckoutUrls.BASE_URL + "one-account/paymentPage/index.html";

    public static final String TAG = "AMSCheckout_";


    public AMSOneAccountCheckout(Activity activity, AMSOneAccountConfiguration configuration) {
        super(activity, configuration);
        // Must run before initSecuritySdk, which reads the product id back from this same
        // configuration object; the caller's configuration is changed in place.
        configuration.setProductId("FLASH_BUY");
        initSecuritySdk(activity, configuration);
    }

    /**
     * A missing preload config (null) lets initialisation proceed; only an existing config that
     * reports itself disabled for this SDK version skips it.
     */
    public final void initSecuritySdk(Activity activity, AMSBaseConfiguration configuration) {
        String productId = configuration.getProductId();
        SecurityPreloadConfigLegacy.ProductConfigLegacy productConfig = SecurityPreloadConfigLegacy.getCheckoutAppPreloadConfig(
                productId, SDKInfo.SDK_VERSION);
        if (productConfig != null && !productConfig.isEnable(SDKInfo.SDK_VERSION)) {
            AlipayLog.i(TAG, "ignore security init");
            return;
        }
        InitParam initParam = SecurityServiceConfig.getInitParamByProductScene(activity,
                productId);
        // The security instance is looked up by scene, so without stored parameters or with an
        // empty scene there is nothing to initialise.
        if (initParam == null || TextUtils.isEmpty(initParam.getScene())) {
            return;
        }
        SecurityServiceLegacy securitySdk =
                SecurityServiceLegacy.getInstance(initParam.getScene());
        securitySdk.init(true, activity, initParam, configuration);
    }

    /**
     * Returns without dispatching anything when the session data cannot be parsed or fails
     * validation; the error is only reported to monitoring.
     */
    public void createPayment(Activity activity, String sessionData) {
        PaymentSession paymentSession = PaymentSession.parse(sessionData);
        if (paymentSession == null
                || !paymentSession.isValid()) {
            MonitorReporter.reportError(sBaseConfiguration,
                    "SDK_CREATEPAYMENT_PARAMETER_ERROR",
                    "paymentSessionResponse is invalid", null);
            return;
        }
        // Monitoring defaults to enabled when the session carries no monitor config.
        if (paymentSession.getMonitorConfig() != null) {
            MonitorContext.getInstance().setEnabled(paymentSession.getMonitorConfig().isEnabled());
        } else {
            MonitorContext.getInstance().setEnabled(true);
        }

        initHttpAgent(sBaseConfiguration, paymentSession);
        // Security and bridge setup happen before the call is dispatched at the end, so both exist
        // once the page is loaded.
        initSecuritySdkByPaymentSession(activity, paymentSession);
        registerBridge(activity);
        String checkoutUrl = FeatureSwitchUtil.getCheckoutUrl(sBaseConfiguration);
        if(TextUtils.isEmpty(checkoutUrl)){
            checkoutUrl = CHECKOUT_PAGE_URL;
        }
        CheckoutUrlBuilder params = new CheckoutUrlBuilder(sBaseConfiguration, checkoutUrl);
        params.addParam("instanceId", getInstanceId());
        // The URL carries the encoded session data, while the tracking event below records the raw
        // string.
        params.addParam("sessionData", SessionDataUtil.encode(sessionData));
        params.addParam("securityMode", "sdk");
        params.addParam("storageId", BaseCheckout.getDeviceIdentifier());

        BehaviorTracker.of("a3753.b101271.c388217.d513074")
                .event("sdk_event_createPayment")
                .param("checkoutUrl",checkoutUrl)
                .param("productScene", "SeamlessPay")
                .param("sessionData", sessionData)
                .track();
        CallParams callParams = new CallParams(params.build());
        CallDispatcher.dispatch(callParams);
    }

    public final void registerBridge(Activity activity) {
        ComponentBridgeHandler bridge = new ComponentBridgeHandler(activity, sBaseConfiguration);
        BridgeRegistry.register(mBridgeBus, bridge, "COMPONENT");
    }

    /**
     * The instance is chosen by a scene derived from product id and product scene, not by the
     * scene inside the init parameters. Parameters carried by the session win over stored ones
     * when they include a config, and are saved under the product id before use.
     */
    public final void initSecuritySdkByPaymentSession(Activity activity, PaymentSession paymentSessionResponse) {
        if (paymentSessionResponse == null || paymentSessionResponse.getProductInfo() == null) {
            return;
        }

        String productId = paymentSessionResponse.getProductInfo().getProductId();
        String scene = SecurityServiceConfig.getSceneByProductInfo(productId,
                paymentSessionResponse.getProductInfo().getProductScene());
        InitParam initParam = SecurityServiceConfig.getInitParamByProductScene(activity,
                productId);
        if (paymentSessionResponse.getSecurityInitParam() != null
                && paymentSessionResponse.getSecurityInitParam().getConfig() != null) {
            SecurityServiceConfig.saveInitParamByProductScene(activity, productId,
                    paymentSessionResponse.getSecurityInitParam());
            initParam = paymentSessionResponse.getSecurityInitParam();
        }
        SecurityServiceLegacy securitySdk = SecurityServiceLegacy.getInstance(scene);
        // Passes the application context and false, where the constructor path passes the activity
        // and true.
        securitySdk.init(false, activity.getApplicationContext(), initParam, sBaseConfiguration);
    }

    /**
     * Holds the activity and configuration until build; only the configuration is checked for
     * null.
     */
    public static class Builder {



        public AMSOneAccountConfiguration configuration;


        public Activity activity;


        public Builder(Activity activity, AMSOneAccountConfiguration configuration) {
            this.configuration = configuration;
            this.activity = activity;
        }


        public AMSOneAccountCheckout build() {
            if (configuration == null) {
                Log.e(TAG, "configuration is null ");
                return null;
            }
            return new AMSOneAccountCheckout(activity, configuration);
        }
    }

}
