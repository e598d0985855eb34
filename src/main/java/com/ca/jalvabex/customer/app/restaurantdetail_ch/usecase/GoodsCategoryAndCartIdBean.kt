package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

/**
 * 商品category和cartId的bean
 */
class GoodsCategoryAndCartIdBean(
    var cartId: String? = null,
    var goodsCategoryBean: RestaurantGoodsCategoryBean? = null
)
