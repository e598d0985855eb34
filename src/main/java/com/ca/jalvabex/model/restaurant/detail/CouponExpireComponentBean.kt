package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 购物车 / 下单页的券即将过期提醒
 *
 * @param couponType 券类型，决定提醒条上的图标
 * @param expireComponentTitle 提醒文案；为空时不展示
 * @param expireTime 过期时间（毫秒时间戳），用于倒计时
 */
@Parcelize
data class CouponExpireComponentBean(
    @SerializedName("couponType")
    val couponType: CouponType? = null,
    @SerializedName("expireComponentTitle")
    val expireComponentTitle: String? = null,
    @SerializedName("expireTime")
    val expireTime: Long? = null
) : Parcelable, Serializable
