/*
 * Pairs restaurant info with its discount attributes, and either may be null; unlike the sibling
 * models, it is not Parcelable.
 */
package com.ca.jalvabex.customer.app.market.home.model

import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailAttributeBean

data class MarketRestInfoZipBean constructor(
    val restInfoData: RestaurantBean?,
    val discountInfoBean: RestaurantDetailAttributeBean?,
)
