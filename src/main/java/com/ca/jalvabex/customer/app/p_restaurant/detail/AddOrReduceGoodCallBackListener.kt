/*
 * Callback contract for adding goods to or removing them from the cart. It has one success method
 * that receives the updated cart wrapper and the request that caused it, and a separate method for
 * each kind of failure. Each method takes a nullable Context.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail

import android.content.Context
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.model.good.MiniShopCartBean

interface AddOrReduceGoodCallBackListener {
    /**
     * request may be null, so implementations must not assume its ids are present.
     */
    fun onSuccess(context: Context?, data: MiniShopCartBeanWrapper, request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest?)

    fun onGoodsError(context: Context?, code: Int, msg: String?, cartId: String?, restaurantId: String?)

    fun onRestaurantDelete(context: Context?, msg: String?, restaurantId: String?)

    fun onRestaurantError(context: Context?, msg: String?, restaurantId: String?)

    /**
     * 超出自定义类型的商品上限
     */
    fun onBeyondCategoryLimit(context: Context?, msg: String?, cartId: String?, restaurantId: String?)

    /**
     * 止步商家
     */
    fun onBulkError(context: Context?, msg: String?, restaurantId: String?)

    /**
     * Catch-all for failures not covered above. It receives the raw code and any cart data
     * returned.
     */
    fun defaultError(context: Context?, code: Int, msg: String?, data: MiniShopCartBean?)
}
