package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import com.ca.jalvabex.model.restaurant.detail.GoodsStyleTagBean

/**
 * Fan Deals 商品详情的优惠标签：the goods' activity (VIP / flash delivery / fan deals) tag and the
 * new-user tag text. Either may be missing; its label then hides.
 */
data class FanDealsGoodsDetailDiscountTagsModule(
    val vipTag: GoodsStyleTagBean?,
    val newUserTag: String?
)
