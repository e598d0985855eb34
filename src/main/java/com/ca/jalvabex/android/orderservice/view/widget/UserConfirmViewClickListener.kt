package com.ca.jalvabex.android.orderservice.view.widget

/**
 * A tap on one choice of the "did you receive your order" dialog.
 */
interface UserConfirmViewClickListener {
    fun viewClick()
}
