package ca.jalvabex.android.payment.api.paymentcontext;

import ca.jalvabex.android.payment.api.bean.PaymentMethodResult;

/**
 * Receives the pay-method data the payment context loaded, or the error that stopped it.
 */
public interface IPaymentDataCallBack {
    void onDataCallBack(PaymentMethodResult paymentMethodResult);

    void onError(int code, String message);
}
