/*
 * Embeds a payment component in an Activity from merchant session data and routes its callbacks by
 * payment method. createComponent and mountComponent both parse the session, reject an invalid one
 * with a monitor report, set up the security SDK for that session, and then pass ComponentParams
 * to the inherited _createComponent. They differ in where the appearance comes from and in whether
 * a host container is supplied. The overridden hooks dispatchRenderData and reqSdkRequest forward
 * to dispatchers keyed by the session's payment method, and submit sends a submitPay message over
 * the bridge.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.alipay.ams.component.dispatch.RenderDispatcher;
import com.alipay.ams.component.dispatch.RequestDispatcher;
import com.alipay.ams.component.feature.PaymentFeatureChecker;
import com.alipay.ams.component.logging.Logger2;
import com.alipay.ams.component.params.ComponentParams;
import com.alipay.ams.component.render.RenderData;
import com.alipay.ams.component.sdk.model.AMSPaymentAppearance;
import com.alipay.ams.component.session.PaymentSession;
import com.alipay.ams.component.support.MonitorReporter;
import com.alipay.ams.component.tracking.BehaviorTracker;
import com.alipay.ams.component.validation.PaymentTypeValidator;
import com.alipay.ams.component.webview.WebViewStartParams;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

/**
 * AMSComponentCheckout
 */
public class AMSComponentCheckout extends AMSCheckoutBase {

    public static final String TAG = "AMSCheckout_";
    public final RenderDispatcher renderDispatcher = new RenderDispatcher(this);
    public final RequestDispatcher requestDispatcher = new RequestDispatcher(this);

    /**
     * A session that needs no validation passes; otherwise the validator's verdict decides.
     */
    public final boolean isPaymentMethodAllowed(PaymentSession paymentSession) {
        if (PaymentTypeValidator.isValidationRequired(paymentSession)) {
            return PaymentTypeValidator.isValidPaymentType(paymentSession);
        }
        return true;
    }

    public AMSComponentCheckout(Activity activity, AMSComponentConfiguration configuration) {
        super(activity, configuration);
    }

    @Override
    public String moduleName() {
        return "COMPONENT";
    }

    /**
     * 普通支付流程预热
     *
     * @param   context
     * @param   productId 产品类型
     * @param   options    预热选项
     */
    public static void preload(Context context, String productId, JSONObject options) {
        try {
            dispatchPreload(context, productId, options);
        } catch (Exception e) {
            AlipayLog.i(TAG, "preload error: " + e.getMessage());
        }
    }

    /**
     * createComponent
     *
     * @param activity       activity
     * @param sessionData sessionData
     */
    public void createComponent(Activity activity, String sessionData) {
        PaymentSession paymentSession = PaymentSession.parse(sessionData);
        if (sBaseConfiguration != null) {
            Logger2.info(TAG, "createComponent:" + sBaseConfiguration.getProductId());
        }
        // A session that fails to parse and one that fails isValid are reported under the same
        // code, and both stop creation.
        if (paymentSession == null || !paymentSession.isValid()) {
            MonitorReporter.report(sBaseConfiguration, "SDK_CREATEPAYMENT_PARAMETER_ERROR", "sessionData is invalid", null);
            return;
        }
        // Check whether the payment method type is allowed
        if (!isPaymentMethodAllowed(paymentSession)) {
            MonitorReporter.report(sBaseConfiguration, "SDK_CREATEPAYMENT_PARAMETER_ERROR", "paymentMethodType in sessionData is invalid", null);
            return;
        }

        // Runs only for sessions that passed both checks, and before the component is created.
        initSecuritySdkByPaymentSession(activity, paymentSession);

        // The appearance comes from the configuration's appearance option. If that option cannot
        // be turned into JSON, create returns null and the component gets a null appearance.
        AMSPaymentAppearance appearance = AMSPaymentAppearance.create(sBaseConfiguration.getOption("appearance"));
        ComponentParams componentParams = new ComponentParams(appearance);
        _createComponent(activity, componentParams, paymentSession);
    }

    /**
     * 支持业务传入容器
     *
     * @param activity       activity
     * @param appearance     appearance
     * @param sessionData sessionData
     * @param mountContainer mountContainer
     */
    public void mountComponent(Activity activity, AMSPaymentAppearance appearance, String sessionData, FrameLayout mountContainer) {
        // Unlike createComponent, this path skips the payment method type check. It uses the
        // caller's appearance and container instead of configuration options.
        PaymentSession paymentSession = PaymentSession.parse(sessionData);

       	Logger2.info(TAG, "mountComponent");
        if (paymentSession == null || !paymentSession.isValid()) {
            MonitorReporter.report(sBaseConfiguration, "SDK_CREATEPAYMENT_PARAMETER_ERROR", "paymentSessionResponse is invalid", null);
            return;
        }

        initSecuritySdkByPaymentSession(activity, paymentSession);
        ComponentParams componentParams = new ComponentParams(mountContainer, appearance);
        _createComponent(activity, componentParams, paymentSession);
    }

    @Override
    public void dispatchRenderData(Activity activity, RenderData renderData, PaymentSession paymentSession) {
        // The renderer is chosen only by the session's payment method string.
        String paymentMethod = paymentSession.getPaymentMethod();

        renderDispatcher.dispatch(paymentMethod, activity, renderData, paymentSession);
    }

    @Override
    public void reqSdkRequest(Activity activity, PaymentSession paymentSession, String payload) {
        String paymentMethod = paymentSession.getPaymentMethod();
        requestDispatcher.dispatch(paymentMethod, activity, paymentSession, payload);
    }

    public void submit(String payload) {
       	Logger2.info(TAG, "submitPay");
        // A null payload is normalised to an empty string, so the bridge always receives a
        // non-null string.
        if (TextUtils.isEmpty(payload)) {
            payload = "";
        }

        AlipayLog.d(TAG, "param: " + payload);

        mBridgeBus.send("submitPay", payload);

        // hasData is computed from the normalised payload, so it is false for both null and empty
        // input.
        BehaviorTracker.event("a3753.b101271.c388193.d512375")
                .param("hasData", !TextUtils.isEmpty(payload))
                .track();
    }

    @Override
    public void wrapWebViewStartParams(PaymentSession session, WebViewStartParams startParams) {
        // Redirect handling in the web view is turned on only for sessions the feature checker
        // accepts; other sessions leave the start parameters unchanged.
        if (PaymentFeatureChecker.isSupported(session)) {
            startParams.enableRedirect = true;
        }
    }

    /**
     * AMSComponentCheckout.Builder
     */
    public static class Builder extends AMSCheckoutBase.Builder<AMSComponentConfiguration, AMSComponentCheckout> {

        public Builder(Activity activity, AMSComponentConfiguration configuration) {
            super(activity, configuration);
        }

        @Override
        public AMSComponentCheckout build() {
            // Returns null instead of throwing when the configuration is missing. Unlike the
            // product subclasses, this builder sets no product id.
            if (mConfiguration == null) {
                Log.e(TAG, "AMSCheckout.Builder: configuration is null ");
                return null;
            }
            return new AMSComponentCheckout(activity, mConfiguration);
        }

    }

}
