/*
 * Declares a callback that receives a tapped goods item and an optional coupon id.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog

import com.ca.jalvabex.model.good.GoodsDetailsBean

interface RestaurantCouponExchangeGoodsListener {

    /**
     * 点击兑换
     */
    fun onExchangeClick(goodBean: GoodsDetailsBean,couponId:String?)
}
