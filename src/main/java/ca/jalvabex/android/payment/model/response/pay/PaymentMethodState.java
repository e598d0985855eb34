package ca.jalvabex.android.payment.model.response.pay;

/**
 * The outcome of a payment-method list request as the payment context receives it: a
 * PaymentContextState code, its description, and the list when the code is SUCCESS.
 */
public class PaymentMethodState {

    private final int code;
    private final String des;
    private final PaymentPreMethodList paymentMethodList;

    public PaymentMethodState(int code, String des, PaymentPreMethodList paymentMethodList) {
        this.code = code;
        this.des = des;
        this.paymentMethodList = paymentMethodList;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public PaymentPreMethodList getPaymentMethodList() {
        return paymentMethodList;
    }
}
