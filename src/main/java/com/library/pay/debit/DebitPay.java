/*
 * Launches the debit payment page with the parameters serialized to JSON and translates the page's
 * result into PaymentCallback calls. The host must pass its activity result to onResult.
 */
package com.library.pay.debit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.library.pay.base.IPay;
import com.library.pay.base.PaymentCallback;

public class DebitPay implements IPay<DebitParam> {
    /**
     * Used both as the request code when launching and as the result code DebitActivity sets for
     * success or cancel.
     */
    public static final int RESULT_CODE = 1000;
    private Context mContext;
    private PaymentCallback mPaymentCallback;

    public DebitPay(Context context, PaymentCallback paymentCallback) {
        this.mContext = context;
        this.mPaymentCallback = paymentCallback;
    }

    @Override
    public void doPay(DebitParam debitParam) {
        Intent intent = new Intent(mContext, DebitActivity.class);
        intent.putExtra("data", new Gson().toJson(debitParam));
        // Only an Activity context requests a result; from any other context the page is started
        // without one.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, RESULT_CODE);
        } else {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onResult(Intent intent, int requestCode, int resultCode) {
        // Back on the payment page closes it with the default canceled code.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (mPaymentCallback != null) {
                mPaymentCallback.onCanceled();
            }
            return;
        }
        // requestCode is not checked. Results other than canceled and RESULT_CODE are ignored.
        if (resultCode != RESULT_CODE) {
            return;
        }
        String payResult = intent.getStringExtra("result");
        // A missing or unknown result string produces no callback.
        if (!TextUtils.isEmpty(payResult)) {
            if ("success".equals(payResult)) {
                mPaymentCallback.onSucceeded();
            } else if ("cancel".equals(payResult)) {
                mPaymentCallback.onCanceled();
            }
        }
    }
}
