package com.ca.jalvabex.customer.app.homev2.card

import android.content.Context
import android.util.AttributeSet

import com.ca.jalvabex.other.bottomview.view.ReceiveCouponCountdownView

/**
 * The countdown of the home receive-coupons dialog (receive_time in home_receive_coupons_dialog):
 * the time left until the coupons can no longer be received, as HH:MM:SS. It is the coupon
 * countdown [ReceiveCouponCountdownView], so the dialogs that read receive_time as that view get it.
 */
class ReceiveCouponsTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ReceiveCouponCountdownView(context, attrs, defStyleAttr) {

    /**
     * Shows the time left, [millisUntilFinished] in milliseconds (a negative time hides the digits).
     */
    fun updateTime(millisUntilFinished: Long) {
        updateViewWithData(millisUntilFinished)
    }
}
