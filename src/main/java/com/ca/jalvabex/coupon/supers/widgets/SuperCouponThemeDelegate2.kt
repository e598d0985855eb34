package com.ca.jalvabex.coupon.supers.widgets

import ca.jalvabex.android.coupon.databinding.CouponSuperCouponNormalItemViewBinding
import com.ca.jalvabex.model.coupon.Coupon

/**
 * One subclass per visual style. Each restyles the same normal coupon item binding in drawTheme.
 */
abstract class SuperCouponThemeDelegate2(val viewBinding: CouponSuperCouponNormalItemViewBinding) {
    abstract fun drawTheme(coupon: Coupon)
}
