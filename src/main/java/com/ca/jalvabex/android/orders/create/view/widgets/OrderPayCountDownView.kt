package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * Holder of the pay countdown on the friend-pay (代付) page layout. The page does not drive it:
 * OrderProxyPaymentActivity never reads viewPayCountDown, so it only takes its place in the layout.
 */
class OrderPayCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr)
