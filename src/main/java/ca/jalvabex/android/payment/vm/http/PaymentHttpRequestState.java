package ca.jalvabex.android.payment.vm.http;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The load state a payment view model reports to its page (PaymentHttpStateVM.getLoadStateLive):
 * the page state (the pay page ignores 1 and ends the payment as failed on any other; the auth
 * page shows it on its state layout), the message, whether the message is toasted, and the error
 * code (null when there is none).
 */
public class PaymentHttpRequestState extends PaymentBaseEntity {

    public int state;
    public String msg;
    public boolean needToast;
    public Integer errorCode;
}
