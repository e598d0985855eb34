package ca.jalvabex.android.payment.business.bind;

/**
 * The card or account a bind flow added, as the pay pages read it to reselect it in the method
 * list.
 */
public interface IPaymentMethodCardData {

    String getCardId();

    String getBizNo();
}
