package com.ca.jalvabex.model.restaurant.detail

/**
 * 店铺详情“加入会员”条上的一项会员权益: one class with the restaurant detail module's entity, which
 * reads the benefit kind from its "type" key (FavorableType.type).
 */
typealias RestaurantJoinVipEntity = com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantJoinVipEntity
