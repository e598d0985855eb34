package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The order part of the payment method list: the server's status of the txn ("SUCCESS" when it is
 * already paid), and the pay countdown: shown when showTitle, remainingTimeout seconds left, and what
 * happens when it runs out (leave the page, and whether paying stays possible).
 */
public class PaymentOrder extends PaymentBaseEntity {

    public String txnNo;
    public String status;
    public boolean showTitle;
    public long remainingTimeout;
    public boolean timeoutAutoExit;
    public boolean timeoutSupportPay;
}
