package ca.jalvabex.android.payment.model.bean;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The result of an add-payment-method (card / account binding) flow, posted to the pay pages.
 * SUCCESS means the server confirmed the binding and data holds the new card; it says nothing
 * about a payment. CANCEL and FAIL carry the message to show.
 *
 * @param <T> the added card's data
 */
public class PaymentAddPaymentMethodState<T> extends PaymentBaseEntity {

    public static final int SUCCESS = 10;
    public static final int CANCEL = 20;
    public static final int FAIL = 30;

    public int state;
    public String msg;
    public String errorCode;
    public T data;

    public PaymentAddPaymentMethodState(int state, String errorCode, String msg, T data) {
        this.state = state;
        this.errorCode = errorCode;
        this.msg = msg;
        this.data = data;
    }

    public static <T> PaymentAddPaymentMethodState<T> Success(T data) {
        return new PaymentAddPaymentMethodState<>(SUCCESS, null, null, data);
    }

    public static <T> PaymentAddPaymentMethodState<T> Cancel() {
        return new PaymentAddPaymentMethodState<>(CANCEL, null, null, null);
    }

    public static <T> PaymentAddPaymentMethodState<T> Fail(String msg) {
        return new PaymentAddPaymentMethodState<>(FAIL, null, msg, null);
    }

    public static <T> PaymentAddPaymentMethodState<T> Fail(String errorCode, String msg) {
        return new PaymentAddPaymentMethodState<>(FAIL, errorCode, msg, null);
    }
}
