package ca.jalvabex.android.pay.base;

/**
 * Base of the result callbacks of the payment channels. Each channel's callback says what its
 * provider answered; nothing here reports a payment as made on its own.
 */
public interface IPayCallBack {
}
