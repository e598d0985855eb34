package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *desc : p_order模块 子单列表信息
 */
@Parcelize
data class PreOrderRestaurantsEntity(
    val restaurant_name: String?,
    val restaurant_id: String?,
    val appLink: String?,
    val storeType: Int?,
    val restaurantThumbnail: String?
) : Parcelable
