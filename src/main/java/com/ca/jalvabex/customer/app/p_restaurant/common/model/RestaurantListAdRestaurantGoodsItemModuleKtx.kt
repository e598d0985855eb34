package com.ca.jalvabex.customer.app.p_restaurant.common.model

import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantGoodsItemModule

/**
 * The CPD ad restaurant-with-goods card of the Chinese restaurant list: the restaurant card with
 * its goods, like the home-flow ad card, so the preferred mark is not offered.
 * [benefitTabSelected] is the remembered expanded state of the label flow.
 */
fun MiniRestaurantItemBean.getRestaurantListAdRestaurantGoodsItemModule(
    benefitTabSelected: Boolean?,
): RestaurantGoodsItemModule = getRestaurantGoodsItemModule(benefitTabSelected, canShowPreferred = false)
