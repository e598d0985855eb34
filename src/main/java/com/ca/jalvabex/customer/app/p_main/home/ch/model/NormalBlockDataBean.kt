package com.ca.jalvabex.customer.app.p_main.home.ch.model

import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

import kotlinx.parcelize.Parcelize

/**
 * 首页信息流“普通门店”模块：一家餐厅的卡片数据
 */
@Parcelize
data class NormalBlockDataBean(
    val restaurant: MiniRestaurantItemBean? = null
) : Parcelable
