package com.ca.jalvabex.coupon.view.widgets

/**
 * Where the coupon exchange guide card is placed: [offset] px from the top of the guide view,
 * level with the exchange entry it points at.
 */
data class CouponExchangeGuideViewModel(val offset: Int) {
    val positionY: Float
        get() = offset.toFloat()
}
