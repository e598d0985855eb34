/*
 * Starts a Google Pay payment sheet for a price and currency and turns the returned payment data
 * into a token delivered through PaymentCallback.onResult. doPay builds the request and hands the
 * task to AutoResolveHelper, which shows the sheet from the Activity. The result is delivered to
 * that Activity's onActivityResult under REQUEST_CODE_LOAD_GOOGLE_PAY_DATA, and the host must
 * forward it to onResult.
 */
package com.library.pay.googlepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.ca.jalvabex.customer.business.confirmOrder.manager.GooglePayHelper;
import com.google.gson.Gson;
import com.library.pay.base.IPay;
import com.library.pay.base.PaymentCallback;

import java.math.BigDecimal;

public class GooglePay implements IPay <GooglePayParam>{
    private static final String TAG = "google_pay";
    // Request code to use when launching the resolution activity
    public static final int REQUEST_CODE_LOAD_GOOGLE_PAY_DATA = 16390;
    private Context mContext;
    private PaymentCallback mPaymentCallback;

    public GooglePay(Context context, PaymentCallback paymentCallback) {
        this.mContext = context;
        this.mPaymentCallback = paymentCallback;
    }

    @Override
    public void doPay(GooglePayParam googlePayParam) {
        // Without an Activity context the method returns with no callback, so the caller hears
        // nothing.
        if (mContext == null) {
            return;
        }
        if (!(mContext instanceof Activity)) {
            return;
        }
        Task<PaymentData> task = GooglePayHelper.INSTANCE.getGooglePayPaymentClient(mContext,googlePayParam.getGooglePayEnvironment())
                .loadPaymentData(createPaymentDataRequest(googlePayParam.getPrice(), googlePayParam.getCurrencyCode()));
        AutoResolveHelper.resolveTask(task, (Activity) mContext, REQUEST_CODE_LOAD_GOOGLE_PAY_DATA);
    }

    /**
     * Creates an instance of {@link PaymentDataRequest} for passing to the
     * {@code PaymentsClient#loadPaymentData(PaymentDataRequest)} method.
     */
    private PaymentDataRequest createPaymentDataRequest(BigDecimal price, String currencyCode) {
        // The price passes through a double before becoming text, e.g. BigDecimal 12.50 becomes
        // "12.5".
        String paymentDataRequestJson = GooglePayHelper.INSTANCE.getCreatePaymentDataRequestJson(mContext, String.valueOf(price.doubleValue()), currencyCode).toString();
        return PaymentDataRequest.fromJson(paymentDataRequestJson);
    }


    @Override
    public void onResult(Intent intent, int requestCode, int resultCode) {
        // requestCode is ignored, so any forwarded result is treated as a Google Pay result.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                PaymentData paymentData = PaymentData.getFromIntent(intent);
                if (paymentData == null) {
                    mPaymentCallback.onFailed();
                    Log.d(TAG, "onGooglePayResult paymentData == null");
                    return;
                }
                Gson gson = new Gson();
                GooglePayResult googlePayResult = gson.fromJson(paymentData.toJson(), GooglePayResult.class);
                // If the JSON holds no token, the method returns without any callback.
                if (googlePayResult == null || googlePayResult.paymentMethodData == null || googlePayResult.paymentMethodData.tokenizationData == null) {
                    return;
                }
                String token = googlePayResult.paymentMethodData.tokenizationData.token;
                Log.d(TAG, "googlePayResult token received");
                // Success is reported only as onResult with the token; onSucceeded is not called
                // here.
                mPaymentCallback.onResult(token);

            }
        } else {
            // 取消或出错都按失败处理
            Status status = AutoResolveHelper.getStatusFromIntent(intent);
            // Anything other than RESULT_OK, including a user cancel, ends in onFailed; the status
            // is only logged.
            if (status != null) {
                Log.d(TAG, "status" + status);
            }
            mPaymentCallback.onFailed();
        }
    }
}
