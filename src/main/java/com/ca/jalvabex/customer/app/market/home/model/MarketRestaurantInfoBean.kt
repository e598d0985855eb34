package com.ca.jalvabex.customer.app.market.home.model

import android.os.Parcelable

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

import kotlinx.parcelize.Parcelize

/**
 * The restaurant values the market home hands to its fragments when the shipping type switches.
 */
@Parcelize
data class MarketRestaurantInfoBean(
    val restaurantId: String?,
    val shippingType: Int?,
    val sn: String?,
    val cartId: String?,
    val restaurantInfo: ChRestaurantDetailBean?
) : Parcelable
