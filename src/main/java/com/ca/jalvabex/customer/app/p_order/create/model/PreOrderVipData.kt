package com.ca.jalvabex.customer.app.p_order.create.model

import com.ca.jalvabex.model.vip.VipPriceInfoData
import com.google.gson.annotations.SerializedName

/**
 * The membership (Prime Pass) offer in the pre-order of one shipping type, shown by the order
 * page's VIP card.
 */
data class PreOrderVipData(
    // 是否展示Buy Prime Pass Card卡片
    @SerializedName("isShowBuyPrimeCard")
    val isShowBuyPrimeCard: Boolean? = false,
    // Prime Pass价格信息
    @SerializedName("vipConfigPriceInfo")
    val vipConfigPriceInfo: VipPriceInfoData? = null,
    // Prime Pass权益
    @SerializedName("vipConfigPrivilegeInfo")
    val vipConfigPrivilegeInfo: PreOrderVipRightsInfoData? = null,
    // 自动订阅协议展示文本
    @SerializedName("autoSubscribeDesc")
    val autoSubscribeDesc: String? = null,
    // 是否展示每日默认选中使用CouponTip
    @SerializedName("isShowUseCouponTip")
    val isShowUseCouponTip: Boolean? = null,
    // 卡片标题旁的优惠描述（html）
    @SerializedName("vipCardDiscountTitle")
    val vipCardDiscountTitle: String? = null,
    // 回本提示
    @SerializedName("breakEvenLabel")
    val breakEvenLabel: String? = null,
    // 是否为续费会员
    @SerializedName("isVipRenew")
    val vipRenew: Boolean? = null,
    // 是否支持自动订阅
    @SerializedName("supportSubscription")
    val supportSubscription: Boolean? = null
) {
    /** A missing flag counts as not a renewal. */
    val isVipRenew: Boolean
        get() = vipRenew == true

    /** A missing flag counts as not supported. */
    val isSupportSubscription: Boolean
        get() = supportSubscription == true
}
