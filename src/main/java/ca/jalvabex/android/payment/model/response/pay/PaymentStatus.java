package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayErrorMsgRequest;

/**
 * Answer of the pay-status check: status ("SUCCESS", "FAIL", or still processing), the texts to
 * show for each outcome, how many seconds to keep polling, and on a failure the data for the
 * error-message lookup. Only the server's "SUCCESS" counts as paid.
 */
public class PaymentStatus extends PaymentBaseEntity {

    public String status;
    public Integer pullSecondsTime;
    public String paidSuccessTxt;
    public String paidFailTxt;
    public String paidProcessingTxt;
    public PaymentPayErrorMsgRequest cashierPayErrorDto;
}
