/*
 * Implements PaymentHybridPayService by forwarding each call unchanged to one
 * PaymentHybridPayAction. That action is built at construction with the same request manager, so
 * the activity check happens when this object is created. All four methods share that action's
 * single payment context.
 */
package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager

class PaymentHybridPayServiceImpl(requestManager: FTPaymentSDKRequestManager): PaymentHybridPayService {

    //支付服务
    private val prePayAction: PaymentHybridPayAction = PaymentHybridPayAction(requestManager)

    override fun launchPayMethodList(bizType: String?,  lastSelectedPayMethodJson: String?, rTraceId: String?, cancel: (() -> Unit)?, success: (String) -> Unit) {
        prePayAction.launchPayMethodList(bizType, lastSelectedPayMethodJson, rTraceId, cancel, success)
    }

    /**
     * When called through the interface type, showLoading still defaults to false, because
     * overrides inherit the interface's default values.
     */
    override fun getDefaultPayMethod(bizType: String?, lastSelectedPayMethodJson: String?, rTraceId: String?, showLoading: Boolean, fail: (() -> Unit)?, success: (String) -> Unit) {
        prePayAction.getDefaultPayMethod(bizType, lastSelectedPayMethodJson, rTraceId, showLoading, fail, success)
    }

    override fun startPrePay(
        txn: String,
        payMethodJsonString: String,
        redirectPostFlag: Boolean,
        bizType: String?,
        successBlock: ((Map<String, String>, () -> Unit) -> Unit)?,
        failBlock: ((Int?, String?, () -> Unit) -> Unit)?,
        cancelBlock: ((Int?, String?, () -> Unit) -> Unit)?
    ) {
        // The defaults of false for redirectPostFlag and null for each block come from the
        // interface declaration.
        prePayAction.startPrePay(txn, payMethodJsonString,redirectPostFlag,bizType, successBlock, failBlock, cancelBlock)
    }
    /**
     * Removes the observer of the same context that the other three calls use.
     */
    override fun releaseObserver() {
        prePayAction.releaseObserver()
    }
}
