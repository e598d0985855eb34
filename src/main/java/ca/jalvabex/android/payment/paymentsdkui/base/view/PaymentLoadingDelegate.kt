/*
 * Contract for showing a loading dialog over an activity and dismissing it.
 */
package ca.jalvabex.android.payment.paymentsdkui.base.view

import android.app.Activity

interface PaymentLoadingDelegate {

    fun showLoading(activity: Activity, canceledOnTouchOutside: Boolean = false)

    fun dismissLoading()
}
