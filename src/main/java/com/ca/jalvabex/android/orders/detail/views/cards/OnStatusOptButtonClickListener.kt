package com.ca.jalvabex.android.orders.detail.views.cards

/**
 * A tap on one of the order status action buttons of the order detail header.
 */
interface OnStatusOptButtonClickListener {
    fun onBtnClick(actionType: Int, enable: Boolean, title: String)
}
