package ca.jalvabex.android.payment.common;

/**
 * Errors raised on the client when a channel gives no usable answer (missing parameters, an
 * unknown result). Reported as failures; the codes are client-side and distinct per case.
 */
public enum PaymentPayUnknownError {
  wechatUnknownError(-1001, "WeChat Pay returned an unknown result"),
  antPayParamsNullError(-1002, "Payment parameters are missing"),
  antBindParamsNullError(-1003, "Card binding parameters are missing"),
  braintreePaypalBindUnKnownError(-1004, "PayPal binding returned an unknown result");

  private final int errorCode;
  private final String errorMsg;

  PaymentPayUnknownError(int errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }
}
