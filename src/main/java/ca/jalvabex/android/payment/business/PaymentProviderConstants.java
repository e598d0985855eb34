package ca.jalvabex.android.payment.business;

/**
 * 绑定支付方式的提供方
 */
public class PaymentProviderConstants {

  /**
   * Which channel implementation a bind flow (AbsPaymentMethod) is.
   */
  public enum PaymentMethodProvider {
    AdyenCreditCard,
    AntCreditCard,
    StripeCreditCard,
    BraintreePaypal
  }
}
