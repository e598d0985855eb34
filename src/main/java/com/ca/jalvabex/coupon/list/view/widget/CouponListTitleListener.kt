package com.ca.jalvabex.coupon.list.view.widget

/**
 * The title bar of my coupons has the same callbacks as the coupon list title of couponsV2.
 */
typealias CouponListTitleListener = com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponListTitleListener
