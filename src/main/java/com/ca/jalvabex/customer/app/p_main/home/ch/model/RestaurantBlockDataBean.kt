package com.ca.jalvabex.customer.app.p_main.home.ch.model

import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

import kotlinx.parcelize.Parcelize

/**
 * 首页信息流“门店+商品”模块：带推荐商品（goodsList）的餐厅；有 promoteType 的是推广（广告）门店
 */
@Parcelize
data class RestaurantBlockDataBean(
    val restaurant: MiniRestaurantItemBean? = null
) : Parcelable
