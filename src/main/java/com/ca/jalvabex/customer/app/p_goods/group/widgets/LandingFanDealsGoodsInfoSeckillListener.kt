package com.ca.jalvabex.customer.app.p_goods.group.widgets

import com.ca.jalvabex.customer.app.p_goods.group.model.ProductListBean

/**
 * 团好饭落地页限时秒杀卡片的回调
 */
interface LandingFanDealsGoodsInfoSeckillListener {

    /**
     * 点击轮播中的秒杀商品
     */
    fun onClickGoodItem(model: ProductListBean?)

    /**
     * 场次倒计时结束，需要重新请求秒杀数据
     */
    fun onRefreshSeckillView()
}
