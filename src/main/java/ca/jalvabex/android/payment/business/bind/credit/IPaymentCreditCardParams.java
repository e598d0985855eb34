package ca.jalvabex.android.payment.business.bind.credit;

/**
 * The card a card form collected for a card bind flow (AbsPaymentCreditCard.setCreditCardParams);
 * the flows of the tree bind through their provider's own component and read none of it.
 */
public interface IPaymentCreditCardParams {
}
