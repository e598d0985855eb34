package com.ca.jalvabex.model.order.purchased

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 店铺营业状态（休息中、已打烊……）；styleType 决定状态条样式
 */
@Parcelize
data class RestaurantStatusBean(
    val subTitle: String?,
    val subDesc: String?,
    val styleType: String?
) : Parcelable
