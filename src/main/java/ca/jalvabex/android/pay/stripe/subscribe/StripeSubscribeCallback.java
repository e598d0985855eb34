package ca.jalvabex.android.pay.stripe.subscribe;

import ca.jalvabex.android.pay.base.IPayCallBack;

/**
 * Stripe's answer to a SetupIntent confirmation for a subscription: succeeded, or failed.
 */
public interface StripeSubscribeCallback extends IPayCallBack {

    void onSuccess();

    void onError();

    void onError(String error);
}
