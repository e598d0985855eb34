/*
 * Acts on a payment result by passing its paymentData to the Alipay+ wallet bridge or by
 * redirecting to a target held in the result JSON. handleAction is the entry point: it reads
 * paymentData, asks WalletBridgeImpl.isAlipayPlusHandle whether the wallet takes it, and otherwise
 * calls handleByRedirect. handleByRedirect builds a RedirectInfo from the result JSON and calls
 * RedirectHelper.redirect through onActionHandle. Failures are not thrown; they are reported
 * through MonitorReporter with the configuration as context. Instances come from Builder, which
 * refuses a null configuration.
 */
package com.alipay.ams.component.sdk.payment;

import android.content.Context;
import android.util.Log;

import com.alipay.ams.component.sdk.model.AMSPaymentResult;
import com.alipay.ams.component.support.MonitorReporter;
import com.alipay.ams.component.support.RedirectHelper;
import com.alipay.ams.component.wallet.WalletBridge;
import com.alipay.ams.component.wallet.WalletBridgeImpl;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

/**
 * 跳转支付宝plus钱包支付组件
 */
public class AMSAlipayPlusWalletCheckout  {


    public static final String TAG = "AMSAlipayPlusCheckout_";

    public Context context;
    public WalletBridge bridge;
    public AMSAlipayPlusWalletConfiguration configuration;

    /**
     * 支持跳转场景处理
     */
    public final boolean onActionHandle(RedirectHelper.RedirectInfo redirectInfo){
        // 1. 发起跳转
        AlipayLog.v(TAG, "onActionHandle: " + redirectInfo);
        // The trailing false is passed to the helper as is. The redirect counts as handled only
        // when a non-null result reports isHandled, so a null result is treated as a failure.
        RedirectHelper.RedirectResult redirectResult = RedirectHelper.redirect(this.context, redirectInfo.url, redirectInfo.method, redirectInfo.params, redirectInfo.headers, false);
        // 2. 是否资源被处理
        return redirectResult != null && redirectResult.isHandled();
    }

    /**
     * Reports SDK_HANDLE_ACTION_PARAMETER_ERROR when the result carries no JSON. It reports
     * SDK_CALL_URL_ERROR both when the URL is invalid and when no handler took the redirect. The
     * result itself must be non-null here.
     */
    public final void handleByRedirect(AMSPaymentResult result) {
        AlipayLog.i(TAG, "handleByRedirect： " + result);
        JSONObject jsonObject = result.toJSONObject();
        if (jsonObject != null) {
            RedirectHelper.RedirectInfo redirectInfo = new RedirectHelper.RedirectInfo(jsonObject);
            if (redirectInfo.isUrlInvalid()) {
                AlipayLog.i(TAG, "redirectInfo isUrlInvalid");
                MonitorReporter.report(configuration, "SDK_CALL_URL_ERROR", "The browser redirection is failed or the redirection URL is null.", null);
                return;
            }
            boolean isHandle = onActionHandle(redirectInfo);
            if(!isHandle){
                AlipayLog.i(TAG, "is not support onActionHandle");
                MonitorReporter.report(configuration, "SDK_CALL_URL_ERROR", "The browser redirection is failed or the redirection URL is null.", null);
            }
        } else {
            MonitorReporter.report(configuration, "SDK_HANDLE_ACTION_PARAMETER_ERROR", "The parameter of handleAction() is null.", null);
        }
    }

    /**
     * A null paymentData covers both a missing key and an unreadable object, and such results go
     * straight to redirect. For example, a result JSON without a paymentData key never reaches the
     * wallet check.
     */
    public void handleAction(AMSPaymentResult paymentResult) {
        AlipayLog.i(TAG, "handleAction paymentResult:" + paymentResult);
        if (paymentResult == null) {
            MonitorReporter.report(configuration, "SDK_HANDLE_ACTION_PARAMETER_ERROR", "The parameter of handleAction() is null.", null);
            return;
        }
        String paymentData = paymentResult.getPaymentData();
        AlipayLog.i(TAG, "paymentData=" + paymentData);
        if (paymentData == null) {
            AlipayLog.i(TAG, "paymentData is null and handleByRedirect");
            handleByRedirect(paymentResult);
            return;
        }
        boolean isAlipayPlusHandle = WalletBridgeImpl.isAlipayPlusHandle(this.context, paymentData);
        AlipayLog.i(TAG, "handleAction isAlipayPlusHandle: " + isAlipayPlusHandle);
        // Control falls back to redirect only when the wallet bridge declines the data. When the
        // bridge accepts it, nothing else happens here.
        if (!isAlipayPlusHandle) {
            handleByRedirect(paymentResult);
        }
    }

    /**
     * A WalletBridgeImpl is created from the configuration here and stored in bridge. The context
     * is kept for both the wallet check and the redirect.
     */
    public AMSAlipayPlusWalletCheckout(Context context, AMSAlipayPlusWalletConfiguration configuration){
        this.context = context;
        this.configuration = configuration;
        //初始化钱包桥接
        bridge = new WalletBridgeImpl(this.configuration);
    }

    public static class Builder {

        public Context context;
        public AMSAlipayPlusWalletConfiguration configuration;

        public Builder(Context context, AMSAlipayPlusWalletConfiguration configuration) {
            this.configuration = configuration;
            this.context = context;
        }

        /**
         * Returns null rather than throwing when configuration is null; a null context is not
         * checked.
         */
        public AMSAlipayPlusWalletCheckout build() {
            if (configuration == null) {
                Log.e(TAG, "AMSAlipayPlusWalletCheckout.Builder: configuration is null ");
                return null;
            }
            return new AMSAlipayPlusWalletCheckout(context, configuration);
        }
    }
}
