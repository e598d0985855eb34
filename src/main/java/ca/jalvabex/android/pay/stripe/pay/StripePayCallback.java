package ca.jalvabex.android.pay.stripe.pay;

import ca.jalvabex.android.pay.base.IPayCallBack;

/**
 * Stripe's answer to a PaymentIntent confirmation: succeeded (or authorised for capture), or
 * failed; a card decline carries Stripe's error code.
 */
public interface StripePayCallback extends IPayCallBack {

    void onSuccess();

    void onError();

    void onError(String errorCode);
}
