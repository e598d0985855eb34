package ca.jalvabex.android.payment.model.bean;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * What a pay channel (Stripe, Braintree, WeChat ...) reports back to the pay page. SUCCESS only
 * means the channel finished its part: the page then asks the server for the payment's status
 * (polling) before anything is reported as paid. CANCEL and FAIL end the payment.
 */
public class PaymentState extends PaymentBaseEntity {

    /** The channel finished; the page checks the status with the server. */
    public static final int SUCCESS = 10;
    public static final int CANCEL = 20;
    public static final int FAIL = 30;

    public int state;
    public String msg;
    /** Null when the channel gave no code (the page then uses its own). */
    public Integer errorCode;
    /** Extra detail for the status check (sent as its reason). */
    public Object data;

    public PaymentState(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    /**
     * Sets the extra detail for the status check and returns this state.
     */
    public PaymentState withData(Object data) {
        this.data = data;
        return this;
    }

    public static PaymentState create(int state, String msg) {
        return new PaymentState(state, msg);
    }

    public static PaymentState Success() {
        return new PaymentState(SUCCESS, null);
    }

    public static PaymentState Cancel() {
        return new PaymentState(CANCEL, null);
    }

    public static PaymentState Fail() {
        return new PaymentState(FAIL, null);
    }

    public static PaymentState Fail(String msg) {
        return new PaymentState(FAIL, msg);
    }
}
