/*
 * Carries the home page's bottom activity payload, which can be passed through a Parcel.
 * activityType picks which of the nullable component fields the caller should read. The predicate
 * methods compare activityType with the type values of HomeBottomActivityType so callers can
 * branch on it without raw strings.
 */
package com.ca.jalvabex.model.home

import android.os.Parcelable
import com.ca.jalvabex.model.common.HomeFloatingBean
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the constructor properties, so every
 * property type must itself be parcelable.
 */
@Parcelize
data class HomeBottomActivityModel(
    val activityType: String?,
    val discountReminder: DiscountReminderModel?,
    val customPopupWindow: CustomPopupWindowModel?,
    val vipPopupWindow: VipPopupWindowModel?,
    val couponExpireComponent: CouponExpireComponentModel?,
    val vipRenewComponent: VipRenewComponentModel?,
    val orderFloat: HomeFloatingBean?,
    // hours between two shows of the floating icon
    val floatIntervalTime: Int?,
    // the floating activity entrance at the bottom of the home page
    val floating: MarketingAdsBannerModel? = null

) : Parcelable {

    fun isVipRenewComponentType() =
        activityType == HomeBottomActivityType.VIP_RENEW_COMPONENT.type

    fun isCouponExpireComponentType() =
        activityType == HomeBottomActivityType.COUPON_EXPIRE_COMPONENT.type

    fun isDailyActivityType() = activityType == HomeBottomActivityType.ADMIN_NORMAL_TIPS.type

    fun isVipActivityType() = activityType == HomeBottomActivityType.ADMIN_PRIME_TIPS.type

    /**
     * This single check accepts two type values, so activity tips and coupon tips share one
     * branch.
     */
    fun isDiscountPerception() =
        activityType == HomeBottomActivityType.ACTIVITY_TIPS.type ||
                activityType == HomeBottomActivityType.COUPON_TIPS.type
}
