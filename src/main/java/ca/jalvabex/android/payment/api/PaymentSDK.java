package ca.jalvabex.android.payment.api;

import android.content.Context;

import ca.jalvabex.android.payment.api.bean.PaymentRequest;
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentCallBack;
import ca.jalvabex.android.payment.dropin.view.PaymentPayActivity;
import ca.jalvabex.android.payment.dropin.view._PaymentSDK;

/**
 * Starts a payment with the method already chosen in the request: registers the caller's callback
 * and opens the pay page, which asks the server to pay and reports the server's result.
 */
public final class PaymentSDK {

    private static final PaymentSDK INSTANCE = new PaymentSDK();

    private PaymentSDK() {
    }

    public static PaymentSDK getInstance() {
        return INSTANCE;
    }

    public void pay(Context context, PaymentRequest request, IPaymentCallBack callBack) {
        _PaymentSDK.setPaymentCallBack(new _PaymentSDK._PaymentCallBack(callBack));
        PaymentPayActivity.start(context, request);
    }
}
