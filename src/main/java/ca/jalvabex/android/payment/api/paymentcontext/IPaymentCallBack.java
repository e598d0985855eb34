package ca.jalvabex.android.payment.api.paymentcontext;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.payment.api.bean.PaymentResult;

/**
 * Receives the result of a payment. The activity is the payment page when it stays open for the
 * caller (finish it when done), otherwise null.
 */
public interface IPaymentCallBack {
    void onCallBack(PaymentResult paymentResult, AppCompatActivity appCompatActivity);
}
