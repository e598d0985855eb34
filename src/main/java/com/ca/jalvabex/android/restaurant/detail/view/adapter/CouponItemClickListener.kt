/*
 * Reusable click handler that stores a callback, a flag and an action, and later fires the
 * callback with those stored values.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.View

internal class CouponItemClickListener : (View) -> Unit {
    private var action: CouponClickAction? = null
    private var selectedVoucher = false
    private var callback: ((selectVoucher: Boolean,action: CouponClickAction) -> Unit)? = null

    /**
     * Nothing is called while action is null; each bind overwrites all three fields, so a recycled
     * holder reports its latest data.
     */
    override fun invoke(view: View) {
        action?.let { clickAction ->
            callback?.invoke(selectedVoucher, clickAction)
        }
    }

    fun bind(callback: ((selectVoucher: Boolean,action: CouponClickAction) -> Unit)?,  selectedVoucher: Boolean, action: CouponClickAction?) {
        this.callback = callback
        this.selectedVoucher = selectedVoucher
        this.action = action
    }
}
