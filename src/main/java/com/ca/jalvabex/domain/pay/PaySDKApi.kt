/*
 * Declares the payment operations: picking a pay method, loading the default one, and running pre-
 * and post-cashier payment. The defaults are autoFinish true, so the page closes itself, complete
 * as a no-op, showLoading false and fail null. Each cashier callback gets a close-page block as
 * its last argument.
 */
package com.ca.jalvabex.domain.pay

import android.app.Activity
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentHybridPayResultEntity

interface PaySDKApi {

    fun launchPayMethodList(
        activity: Activity,
        bizType: String?,
        lastSelectedPayMethodJson: String?,
        cancel: (() -> Unit)?,
        success: (String?, PaymentHybridPayResultEntity?) -> Unit
    )

    fun loadSelectedPayMethod(
        activity: Activity,
        bizType: String?,
        lastSelectedPayMethodJson: String?,
        showLoading: Boolean = false,
        fail: (() -> Unit)? = null,
        success: (String?, PaymentHybridPayResultEntity?) -> Unit
    )

    /**
     * success receives the result map, while fail and cancel receive a nullable code and message.
     */
    fun doPreCashierPay(
        activity: Activity,
        txn: String,
        payMethodJsonString: String,
        redirectPostFlag: Boolean,
        bizType: String?,
        autoFinish: Boolean = true,
        success: ((Map<String, String>?, () -> Unit) -> Unit)?,
        fail: ((Int?, String?, () -> Unit) -> Unit)?,
        cancel: ((Int?, String?, () -> Unit) -> Unit)?,
        complete: () -> Unit = {}
    )

    fun doPostCashierPay(
        activity: Activity,
        txn: String,
        autoFinish: Boolean = true,
        success: ((Map<String, String>?, () -> Unit) -> Unit)?,
        fail: ((Int?, String?, () -> Unit) -> Unit)?,
        cancel: ((Int?, String?, () -> Unit) -> Unit)?,
        complete: () -> Unit = {}
    )
}
