package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherCouponsUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherTitleBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantDiscountInfoEntity
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean
import com.google.gson.annotations.SerializedName

/**
 * 门店优惠信息（优惠弹窗）: member coupons, normal coupons, store discounts, point-recharge coupons
 * and the voucher sharing note. Each section's convertViewTypeList turns it into the rows of its
 * adapter in the discounts dialog.
 */
data class RestaurantDetailDiscountBean(
    @SerializedName("membershipDiscount")
    val membershipDiscount: CouponDiscountInfo? = null,
    @SerializedName("normalDiscount")
    val normalDiscount: CouponDiscountInfo? = null,
    @SerializedName("discountDescInfo")
    val discountDescInfo: DiscountDescInfo? = null,
    @SerializedName("pointRechargeDto")
    val pointRechargeDto: PointRechargeInfo? = null,
    @SerializedName("voucherSharingDesc")
    val voucherSharingDesc: VoucherSharingDescBean? = null
) {

    /**
     * A coupon section (会员券 / 普通券): a title row, then one row per coupon.
     */
    data class CouponDiscountInfo(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("couponList")
        val couponList: List<StoreOffersBean?>? = null
    ) {
        /**
         * @param isMembership member coupons are VIP coupon rows, the others normal coupon rows
         * @return no rows when the section has no coupon
         */
        fun convertViewTypeList(isMembership: Boolean = false): List<StoreOffersViewTypeBean> {
            val coupons = couponList?.filterNotNull().orEmpty()
            if (coupons.isEmpty()) {
                return emptyList()
            }
            val rowType = if (isMembership) TYPE_VIP_COUPON else TYPE_COUPON
            return listOf(StoreOffersViewTypeBean(TYPE_TITLE, title, null, null, null)) +
                coupons.map { StoreOffersViewTypeBean(rowType, null, it, null, null) }
        }
    }

    /**
     * 门店活动: a title row, then one row per discount (icon and text).
     */
    data class DiscountDescInfo(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("descInfoList")
        val descInfoList: List<RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo?>? = null
    ) {
        fun convertViewTypeList(): List<StoreOffersViewTypeBean> {
            val discounts = descInfoList?.filterNotNull().orEmpty()
            if (discounts.isEmpty()) {
                return emptyList()
            }
            return listOf(StoreOffersViewTypeBean(TYPE_TITLE, title, null, null, null)) +
                discounts.map { StoreOffersViewTypeBean(TYPE_DISCOUNT, null, null, it, null) }
        }
    }

    /**
     * 积分充值优惠券: a title row, then one point-recharge coupon row per coupon, in the voucher
     * adapter's row types.
     */
    data class PointRechargeInfo(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("couponList")
        val couponList: List<StoreOffersBean?>? = null
    ) {
        fun convertViewTypeList(): List<VoucherCouponsUIModuleBean> {
            val coupons = couponList?.filterNotNull().orEmpty()
            if (coupons.isEmpty()) {
                return emptyList()
            }
            return listOf(VoucherCouponsUIModuleBean(VoucherCouponsUIModuleBean.TITLE_TYPE, VoucherTitleBean(title ?: ""))) +
                coupons.map { VoucherCouponsUIModuleBean(VoucherCouponsUIModuleBean.POINT_RECHARGE_TYPE, it) }
        }
    }

    companion object {
        /** Row types of the offers adapters (StoreOffersViewTypeBean.type). */
        const val TYPE_COUPON = 1
        const val TYPE_DISCOUNT = 2
        const val TYPE_GIFT_PACK = 3
        const val TYPE_TITLE = 4
        const val TYPE_VIP_COUPON = 5
        const val TYPE_MORE = 6
    }
}
