/*
 * Provides a generic base for order-status cards that bind an OrderDetailBean. It holds three
 * optional click listeners for top-up red packets, status option buttons and tracking status.
 * Subclasses read these fields to dispatch clicks, and each stays null until its setter is called.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet

import androidx.viewbinding.ViewBinding

import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat

import com.ca.jalvabex.model.order.detail.OrderDetailBean

abstract class OrderDetailStatusInfoBaseCardView<V : ViewBinding> @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<V, OrderDetailBean>(context, attrs, defStyleAttr) {
    /**
     * Public mutable vars, so they can be assigned directly as well as through the setters below.
     */
    var mOnTopUpRedPacketClickListener: OnTopUpRedPacketClickListener? = null
    var mOptBtnClickListener: OnStatusOptButtonClickListener? = null
    var mTrackingStatusClickListener: OnTrackingStatusClickListener? = null

    /**
     * Each setter replaces any earlier listener, and only one of each kind is kept.
     */
    fun setOnTopUpRedPacketClickListener(listener: OnTopUpRedPacketClickListener) {
        mOnTopUpRedPacketClickListener = listener
    }

    fun setOnTrackingStatusClickListener(listener: OnTrackingStatusClickListener) {
        mTrackingStatusClickListener = listener
    }

    fun setOnStatusOptButtonClickListener(listener: OnStatusOptButtonClickListener) {
        mOptBtnClickListener = listener
    }

}
