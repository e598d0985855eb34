package com.ca.jalvabex.model.order.create

/**
 * 预下单时优惠券/代金券是否发生变化
 */
data class CouponChangedInfoEntity(
    val couponChanged: Boolean?,
    val voucherChanged: Boolean?
)
