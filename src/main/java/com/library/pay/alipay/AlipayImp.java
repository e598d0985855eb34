/*
 * Runs an Alipay payment from a signed order string and turns the returned status into
 * PaymentCallback calls within the same doPay call. The raw result map goes to onResult first,
 * then one outcome callback chosen by resultStatus. The activity-result hook does nothing because
 * the outcome comes back directly from payV2.
 */
package com.library.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.library.pay.base.IPay;
import com.library.pay.base.PaymentCallback;

import java.util.Map;

/**
 * 建议使用异步获取来自服务器的签名 ，支付宝签名
 */
public class AlipayImp implements IPay<String> {

    private Context mContext;
    private PaymentCallback mPaymentCallback;

    public AlipayImp(Context context, PaymentCallback paymentCallback) {
        this.mContext = context;
        this.mPaymentCallback = paymentCallback;
    }

    @Override
    public void doPay(String signInfo) {
        // The context must be an Activity because it is cast for PayTask. The payment runs even
        // when no callback was given, and its outcome is then dropped.
        Map<String, String> payResult = new PayTask((Activity) mContext).payV2(signInfo, true);
        if (mPaymentCallback == null) {
            return;
        }
        // A null map is reported as onError(1), the code the callback documents as returning to
        // the payment list.
        if (payResult == null) {
            mPaymentCallback.onError(1);
            return;
        }
        mPaymentCallback.onResult(String.valueOf(payResult));
        String resultStatus = payResult.get("resultStatus");
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功，当支付宝支付结果为：代表已经支付成功，可以向商户的服务端查询支付结果
            mPaymentCallback.onSucceeded();
            return;
        }

        if (TextUtils.equals(resultStatus, "8000")) {
            // 支付结果确认中，支付宝支付结果为8000（正在处理中）
            // 支付宝渠道返回错误或未知（支付结果未知），请最终以查单接口结果为准
            mPaymentCallback.onDelay();
            return;
        }

        if (TextUtils.equals(resultStatus, "6001")) {
            // 用户中途取消，支付宝支付结果为 6001
            mPaymentCallback.onCanceled();
            return;
        }

        if (TextUtils.equals(resultStatus, "6002")) {
            // 网络连接异常；支付宝支付结果为  ：6002（网络连接出错）
            mPaymentCallback.onError(3);
            return;
        }

        // Any status other than the five checked here ends with only the onResult call and no
        // outcome callback.
        if (TextUtils.equals(resultStatus, "4000")) {
            // 支付宝支付结果为：4000 （订单支付失败）
            mPaymentCallback.onError(2);
        }
    }

    /**
     * Empty because Alipay returns its outcome from payV2 inside doPay rather than through an
     * activity result.
     */
    @Override
    public void onResult(Intent intent, int requestCode, int resultCode) {

    }
}
