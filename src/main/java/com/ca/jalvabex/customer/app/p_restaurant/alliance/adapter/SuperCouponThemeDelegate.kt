/*
 * Base for coupon item themes: it keeps the item binding and leaves drawTheme to each subclass.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter

import com.ca.jalvabex.customer.databinding.AllianceCouponMultipleItemViewBinding
import com.ca.jalvabex.model.coupon.Coupon

abstract class SuperCouponThemeDelegate(val viewBinding: AllianceCouponMultipleItemViewBinding) {
    abstract fun drawTheme(coupon: Coupon)
}
