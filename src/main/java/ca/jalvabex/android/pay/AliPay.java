package ca.jalvabex.android.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ca.jalvabex.android.pay.alipay.AlipayCallBack;
import ca.jalvabex.android.pay.alipay.AlipayReq;
import ca.jalvabex.android.pay.base.IPay;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay channel: hands the signed order string to the Alipay SDK and reports the SDK's
 * resultStatus. payV2 blocks until Alipay answers, so doPay must run off the main thread, and it
 * needs an Activity.
 */
class AliPay implements IPay<AlipayReq, AlipayCallBack> {

    private final Context mContext;

    AliPay(Context context) {
        this.mContext = context;
    }

    @Override
    public void doPay(AlipayReq payRequest, AlipayCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (!(mContext instanceof Activity) || payRequest == null
                || TextUtils.isEmpty(payRequest.getAlipayParams())) {
            callBack.onError("alipay request not payable");
            return;
        }
        Map<String, String> payResult = new PayTask((Activity) mContext).payV2(payRequest.getAlipayParams(), true);
        if (payResult == null) {
            callBack.onError("no alipay result");
            return;
        }
        String resultStatus = payResult.get("resultStatus");
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            callBack.onSuccess(String.valueOf(payResult));
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 支付结果确认中，以查单结果为准
            callBack.onDealing();
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // 用户中途取消
            callBack.onCancel();
        } else {
            callBack.onError(resultStatus);
        }
    }

    @Override
    public void onResult(Intent data, int requestCode, int resultCode) {
        // Alipay answers through payV2's return value, not through an Activity result.
    }
}
