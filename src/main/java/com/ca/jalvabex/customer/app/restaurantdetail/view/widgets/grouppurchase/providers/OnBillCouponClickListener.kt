package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers

import com.ca.jalvabex.model.restaurant.detail.MerchantCardTags

/**
 * Receive button of a bill coupon row.
 */
interface OnBillCouponClickListener {
    fun onClickReceiveCoupon(billCouponModule: MerchantCardTags?)
}
