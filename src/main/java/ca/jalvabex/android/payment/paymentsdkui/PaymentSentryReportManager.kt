package ca.jalvabex.android.payment.paymentsdkui

import ca.jalvabex.android.payment.api.bean.PaymentTrackException
import ca.jalvabex.android.payment.track.PaymentTrackControl

/**
 * Reports the pay flows' dead ends (states the code should never reach) through
 * PaymentTrackControl, the way PaymentPayVM reports its exceptions. The module and key names are
 * this SDK's own; confirm them with the dashboards that read them.
 */
object PaymentSentryReportManager {

    /**
     * The pre-pay page got a result but no callback was registered to receive it.
     */
    fun reportPrePayCallbackError() {
        report("PAYMENT_SDK_PRE_PAY_ERROR", "payment_sdk_pre_pay_callback_error", "pre pay result without a callback")
    }

    /**
     * The post-pay page was asked to pay while no usable pay method was selected.
     */
    fun reportPostPayPayMethodError() {
        report("PAYMENT_SDK_POST_PAY_ERROR", "payment_sdk_post_pay_method_error", "post pay without a selected pay method")
    }

    private fun report(module: String, key: String, desc: String) {
        val trackException = PaymentTrackException.Builder()
            .apply {
                setEventModule(module)
                setEventKey(key)
                setDesc(desc)
            }
            .build()
        PaymentTrackControl.getInstance().trackException(trackException)
    }
}
