package com.ca.jalvabex.customer.app.homev2.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 首页信息流的券包 banner：标题、详情入口与券包内的券
 */
@Parcelize
data class BannerCouponPackage(
    val couponPackageId: String? = null,
    val bannerType: String? = null,
    /**
     * 1 为选中（高亮）样式
     */
    val bannerStyle: Int? = null,
    val title: String? = null,
    val link: String? = null,
    val linkTitle: String? = null,
    val couponList: ArrayList<Coupon>? = null
) : Parcelable
