/*
 * Easy-pay checkout that runs on the SDK core inherited from ComponentBase rather than on the
 * component checkout flow. Before the core initialises, it forces popup display and registers
 * three processors under the configured product id: a general one for the empty method key, one
 * for ALIPAY_CN and one for BANKTRANSFER_QUICKPAY. createComponent turns session data into a URL
 * and launches it on that core. The static preload warms the RPC connection and the checkout app
 * using a throwaway configuration, then marks the product as preloaded.
 */
package com.alipay.ams.component.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alipay.ams.component.base.ComponentBase;
import com.alipay.ams.component.base.SdkMetaInfoProvider;
import com.alipay.ams.component.constant.DisplayType;
import com.alipay.ams.component.constant.ProductType;
import com.alipay.ams.component.params.ComponentParams;
import com.alipay.ams.component.request.RequestBuilder;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.payment.optimize.PreloadHelper;
import com.alipay.ams.component.sdk.payment.processors.esp.EasyPayAlipayCnProcessor;
import com.alipay.ams.component.sdk.payment.processors.esp.EasyPayProcessor;
import com.alipay.ams.component.sdk.payment.processors.esp.EasyPayTossProcessor;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

/**
 * AMSEasyPay
 */
public final class AMSEasyPay extends ComponentBase {

    public static final String TAG = "AMSEasyPay";

    public AMSEasyPay(Activity activity, AMSEasyPayConfiguration configuration) {
        super(activity, configuration);
    }


    @Override
    public SdkMetaInfoProvider createSdkMetaInfoProvider() {
        // Reports the SDK name and a fixed version string to the base class.
        return new SdkMetaInfoProvider() {

            @Override
            public String getSdkName() {
                return "COMPONENT";
            }

            @Override
            public String getVersion() {
                return "1.31.1";
            }

        };
    }

    @Override
    public void onBeforeSdkCoreInit(Context context, AMSBaseConfiguration configuration) {
        // Show as popup and register the payment processors
        configuration.setOption("displayType", DisplayType.POPUP.toString());
        antomSDKCore.registerProcessor(configuration.getProductId(), "", new EasyPayProcessor());
        // Of the three processors, only this one is given the core instance.
        antomSDKCore.registerProcessor(configuration.getProductId(), "ALIPAY_CN", new EasyPayAlipayCnProcessor(antomSDKCore));
        antomSDKCore.registerProcessor(configuration.getProductId(), "BANKTRANSFER_QUICKPAY", new EasyPayTossProcessor());
    }

    public void createComponent(Activity activity, String sessionData){
        // The URL is built from session data with a null appearance.
        ComponentParams componentParams = new ComponentParams(null);
        String url = RequestBuilder.build(sessionData, componentParams);
        antomSDKCore.launch(activity, url);
    }

    /**
     * 普通支付流程预热
     *
     * @param   context
     */
    public static void preload(Context context) {
        preload(context, new JSONObject());
    }

    /**
     * 普通支付流程预热
     *
     * @param   context
     * @param   options    options 中，disableOkHttp：是否禁用okhttp，默认false，不禁用。
     */
    public static void preload(Context context, JSONObject options) {
        try {
            // A null options object is replaced so that optBoolean below works; disableOkHttp then
            // reads as false.
            if (options == null) {
                options = new JSONObject();
            }

            // This throwaway configuration lives only for this call and carries only the product
            // id and the disableOkHttp flag.
            AMSBaseConfiguration tempConfiguration = new AMSBaseConfiguration();
            String productId = ProductType.EASY_PAY.name();
            tempConfiguration.setProductId(productId);
            tempConfiguration.setOption("disableOkHttp", options.optBoolean("disableOkHttp"));

            PreloadHelper.preloadRpcConnection(context, tempConfiguration);
            PreloadHelper.preloadCheckoutApp(context, tempConfiguration);
            // The product is marked as preloaded only after both warm-up steps return without
            // throwing. An exception skips this step and is only logged.
            PreloadHelper.markProductPreloaded(productId);
        } catch (Exception e) {
            AlipayLog.i(TAG, "preload error: " + e.getMessage());
        }
    }

    /**
     * AMSEasyPay.Builder
     */
    public static class Builder extends ComponentBase.Builder<AMSEasyPayConfiguration, AMSEasyPay> {

        public Builder(Activity activity, AMSEasyPayConfiguration configuration) {
            super(activity, configuration);
        }

        @Override
        public AMSEasyPay build() {
            if (mConfiguration == null) {
                Log.e(TAG, "AMSEasyPay.Builder: configuration is null ");
                return null;
            }

            // Overwrites any product id on the caller's configuration before construction, so
            // onBeforeSdkCoreInit registers its processors under this id.
            mConfiguration.setProductId(ProductType.EASY_PAY.toString());

            return new AMSEasyPay(activity, mConfiguration);
        }

    }
}
