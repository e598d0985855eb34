package com.ca.jalvabex.coupon.supers.ktx

import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.isNeedStartCountDown
import com.ca.jalvabex.model.coupon.SuperCouponListItemData

/**
 * Whether any super coupon of the list still shows a running validity countdown; the daily boost
 * items have none.
 */
fun isNeedStartCountDown(items: List<SuperCouponListItemData>): Boolean =
    items.filterIsInstance<SuperCouponListItemData.SuperCouponItemData>()
        .map { it.coupon }
        .isNeedStartCountDown()
