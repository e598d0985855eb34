package com.ca.jalvabex.customer.app.setting.adapter

/**
 * Told which video-autoplay network setting row was tapped.
 */
interface OnAutoplayChangedListener {
    fun onAutoplayChanged(type: Int?)
}
