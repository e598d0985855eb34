package com.ca.jalvabex.coupon.supers.widgets

import ca.jalvabex.android.coupon.databinding.CouponSuperCouponMultipleItemViewBinding
import com.ca.jalvabex.model.coupon.Coupon

/**
 * One subclass per visual style. Each restyles the same multiple-coupon item binding in drawTheme.
 */
abstract class SuperCouponThemeDelegate(val viewBinding: CouponSuperCouponMultipleItemViewBinding) {
    abstract fun drawTheme(coupon: Coupon)
}
