package com.ca.jalvabex.customer.app.p_goods.group.widgets

import com.ca.jalvabex.customer.app.p_goods.group.model.ProductListBean

/**
 * 秒杀轮播大图商品的数据：商品 [model]，以及所选场次是否正在进行 [isInProgress]（null 按未开始）。
 */
data class LandingFanDealsSeckillBigGoodsViewModule(
    val model: ProductListBean?,
    val isInProgress: Boolean?
)
