package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBean

/**
 * 购物车优惠信息: the cart's price and discount line, as the mini cart response carries it.
 */
typealias PriceFavorableBean = MiniShopCartBean.PriceFavorableBean
