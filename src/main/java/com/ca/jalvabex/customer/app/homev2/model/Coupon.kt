package com.ca.jalvabex.customer.app.homev2.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 券包 banner 中的一张券
 */
@Parcelize
data class Coupon(
    val cardId: String? = null,
    val isVipCard: Boolean? = null,
    val displayCouponPrice: String? = null,
    /**
     * 折扣券（百分比）为 true，金额券为 false
     */
    val isPercent: Boolean = false,
    val description: String? = null,
    val rulesString: String? = null,
    val isShowBtn: Boolean = false,
    val link: String? = null,
    /**
     * 券的类型，随“去使用”点击一起上报
     */
    val kind: Int? = null
) : Parcelable
