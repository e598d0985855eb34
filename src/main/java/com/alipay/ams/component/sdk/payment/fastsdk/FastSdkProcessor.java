/*
 * Decides whether a payment session should go through the fast SDK, and launches it. Launch data
 * comes from the session's metadata auth URL info. When the session carries only an auth URL, that
 * URL is used for all three connection values.
 */
package com.alipay.ams.component.sdk.payment.fastsdk;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ams.component.model.AuthUrlInfo;
import com.alipay.ams.component.session.PaymentSession;
import com.alipay.ams.component.util.FastSdkLauncher;
import com.alipay.plus.webview.kit.log.AlipayLog;

public class FastSdkProcessor {
    
    /**
     * 唤起快捷sdk
     */
    public static void handleFastSdkCall(Context context, PaymentSession paymentSession) {
        // Both metadata and auth URL info must exist; otherwise it logs and launches nothing.
        if (paymentSession.getMetaData() == null || paymentSession.getMetaData().getAuthUrlInfo() == null) {
            AlipayLog.e("FastSdkProcessor", "metaData或者authUrlInfo对象为null");
            return;
        }

        AuthUrlInfo metaData = paymentSession.getMetaData().getAuthUrlInfo();
        String appId = metaData.getAppId();
        String gwUrl = metaData.getGwUrl();
        String psn = metaData.getPsn();
        String psk = metaData.getPsk();

        // Fallback applies only when psn, gwUrl and psk are all empty and authUrl is set. Example:
        // all three empty, authUrl "u": gwUrl, psn and psk all become "u", and appId is kept as
        // given.
        if (TextUtils.isEmpty(metaData.getPsn())
                && TextUtils.isEmpty(metaData.getGwUrl())
                && TextUtils.isEmpty(metaData.getPsk())
                && !TextUtils.isEmpty(metaData.getAuthUrl())) {
            gwUrl = metaData.getAuthUrl();
            psn = metaData.getAuthUrl();
            psk = metaData.getAuthUrl();
        }
        // The sixth argument is always false here; the last one repeats the session's own fast-SDK
        // flag.
        FastSdkLauncher.launch(context, appId, gwUrl, psn, psk,
                false,
                paymentSession.useFastSdk());
    }

    public static boolean isAutoDebitPay(PaymentSession paymentSession) {
        return paymentSession.isAutoDebitPay();
    }

    /**
     * True only when the session uses the fast SDK and either it is an Alipay payment off the
     * secondary route, or it is a multi-pay-code session whose action type is exactly "REDIRECT".
     * Example: a multi-pay-code session with action "REDIRECT" but useFastSdk false gives false.
     */
    public static boolean isFastSdkCall(PaymentSession paymentSessionResponse) {
        return (paymentSessionResponse.isAlipay()
                && !paymentSessionResponse.isSecondaryRoute()
                && isAutoDebitPayFastSdkCall(paymentSessionResponse))
                || (paymentSessionResponse.isMultiPayCode()
                && TextUtils.equals("REDIRECT", paymentSessionResponse.getActionType())
                && isAutoDebitPayFastSdkCall(paymentSessionResponse));
    }

    /**
     * 是否走快捷sdk的方式进行免密支付
     */
    public static boolean isAutoDebitPayFastSdkCall(PaymentSession paymentSessionResponse) {
        return paymentSessionResponse.useFastSdk();
    }

}
