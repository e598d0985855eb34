/*
 * Declares the callbacks a goods item view uses to report user actions: cart add and reduce,
 * opening goods detail or ranking pages, picking an appointment time, exchange purchases and
 * restaurant recommendations. Cart callbacks carry the item position and, for adds, an on-screen
 * location array.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.content.Context
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

interface OnGoodsItemViewClickListener {

    /**
     * 商品添加
     */
    fun onAddGoodsToCart(context: Context, data: GoodsDetailsBean, position: Int, location: IntArray)

    /**
     * 商品减少
     */
    fun onReduceGoodsToCart(context: Context, data: GoodsDetailsBean, position: Int)

    /**
     * 点击商品跳转到商品详情页
     */
    fun onSkipGoodsDetailActivity(data: GoodsDetailsBean)

    /**
     * 点击商品上的标签跳到排行榜
     */
    fun onSkipToRankingList(styleType: String, data: GoodsDetailsBean)

    /**
     * 点击加号，跳转到商品详情页
     */
    fun onSkipGoodsDetailActivityFromAttribute(
        context: Context,
        data: GoodsDetailsBean,
        position: Int,
        location: IntArray,
    )

    /**
     * 点击选择商品的预约时间
     */
    fun onGoodsAppointTimeClick(
        data: GoodsDetailsBean,
    )

    /**
     * 点击换购商品
     */
    fun onExchangeClick(data: GoodsDetailsBean?, productId: String?, couponId: String?) {}
    
    /**
     * Like onExchangeClick, this has an empty default body, so an implementer overrides it only
     * when it handles that click; the data may be null.
     */
    fun onRecommendRestClick(data: MiniRestaurantItemBean?) {}
}
