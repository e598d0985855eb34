package ca.jalvabex.android.payment.paymentsdkui.ui.widget;

/**
 * Tells the payment method rows which method is selected now, so that each row can show its
 * checked or unchecked icon. Implemented by the method list's adapter.
 */
public interface PaymentMethodSelResult<T> {

    T getSelectPaymentMethod();
}
