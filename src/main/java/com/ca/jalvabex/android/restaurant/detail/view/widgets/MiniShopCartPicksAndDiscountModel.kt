package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPriceFavorableBean

/**
 * Data for MiniShopCartPicksAndDiscountView: a null [discountInfoBean] hides the view;
 * [isPopWindow] is true when the view sits in the mini shop cart's pop window (null counts as false).
 */
data class MiniShopCartPicksAndDiscountModel(
    val discountInfoBean: MiniShopCartPriceFavorableBean?,
    val isPopWindow: Boolean? = false
)
