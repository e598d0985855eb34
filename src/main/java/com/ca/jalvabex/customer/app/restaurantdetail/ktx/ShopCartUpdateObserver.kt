/*
 * Adapts the cart-update callbacks of AddGoodsToCartBaseObserver into replaceable lambdas, each
 * given the Context plus the store key, restaurant ID or cart ID captured at construction.
 * createObserver builds an instance with the defaults from ShopCartUpdateObserverKtx, then runs a
 * configuration block that may swap any handler. Each override forwards to whatever lambda is
 * current at call time, so a handler replaced later still takes effect on the next callback.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.ktx

import android.content.Context

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.observer.AddGoodsToCartBaseObserver
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * The constructor is private, so instances come only from createObserver; shippingType is not kept
 * as a field and only feeds the default success lambda, so changing its effect means replacing
 * handleShopCartUpdateSuccess.
 */
class ShopCartUpdateObserver private constructor(
    private val _context: Context,
    /**
     * 更新购物车接口需要携带的参数
     * 购物车的门店ID
     */
    private val _generalKey:String?,

    private val restaurantId:String?,

    /**
     * 更新购物车接口需要携带的参数
     */
    private val cartId:String?,
    shippingType:Int,
    @set:JvmName("assignHandleShopCartUpdateSuccess")
    var handleShopCartUpdateSuccess: (Context, MiniShopCartBean?, String?, String?) -> Unit = createDefaultShopCartUpdateSuccessBlock(shippingType),

    @set:JvmName("assignHandleShopCartUpdateApiError")
    var handleShopCartUpdateApiError: (Context,Int, String?) -> Unit = { _,_,_, ->},

    /**
     * 购物车接口返回修改商品信息的错误处理
     */
    @set:JvmName("assignHandleRestaurantError")
    var handleRestaurantError :(Context,String?, String?) -> Unit = defaultHandleRestaurantError,//restaurantId

    /**
     * 购物车接口返回更新购物车信息和当前门店信息不匹配的错误
     */
    @set:JvmName("assignHandleGoodsError")
    var handleGoodsError : (Context,String?, String?, String?) -> Unit = defaultHandleGoodError,//cartId//restaurantId

    /**
     * 购物车接口返回更新购物车信息有套餐不匹配错误
     */
    @set:JvmName("assignHandleRestaurantBulkError")
    var handleRestaurantBulkError : (Context,String?, String?) -> Unit = defaultHandleRestaurantBulkError,//restaurantId

    @set:JvmName("assignHandleBeyondCategoryLimitError")
    var handleBeyondCategoryLimitError:(Context,String?, String?, String?) -> Unit = defaultHandleBeyondCategoryLimitError,//cartId //restaurantId

    @set:JvmName("assignHandleRestaurantDisableError")
    var handleRestaurantDisableError : (Context,String?, String?) -> Unit = defaultHandleRestaurantDisableError //restaurantId
): AddGoodsToCartBaseObserver() {

    // set-functions for callers that configure the handlers from a block (the vars keep their JVM setters
    // under assign* names).
    fun setHandleShopCartUpdateSuccess(block: (Context, MiniShopCartBean?, String?, String?) -> Unit) {
        // Assignment replaces the previous handler outright with no chaining, so a custom block
        // that still wants the default behavior must call it itself.
        handleShopCartUpdateSuccess = block
    }

    fun setHandleShopCartUpdateApiError(block: (Context,Int, String?) -> Unit) {
        handleShopCartUpdateApiError = block
    }

    fun setHandleRestaurantError(block: (Context,String?, String?) -> Unit) {
        handleRestaurantError = block
    }

    fun setHandleGoodsError(block: (Context,String?, String?, String?) -> Unit) {
        handleGoodsError = block
    }

    fun setHandleRestaurantBulkError(block: (Context,String?, String?) -> Unit) {
        handleRestaurantBulkError = block
    }

    fun setHandleBeyondCategoryLimitError(block: (Context,String?, String?, String?) -> Unit) {
        handleBeyondCategoryLimitError = block
    }

    fun setHandleRestaurantDisableError(block: (Context,String?, String?) -> Unit) {
        handleRestaurantDisableError = block
    }

    // A null response runs no handler; a non-null response with null data still reaches the
    // success handler.
    override fun success(result: BaseResponse2<MiniShopCartBean, ExtraData>?) {
        result?.let {
            handleShopCartUpdateSuccess(_context, it.data, _generalKey, restaurantId)
        }
    }

    // The throwable is dropped and the default handler is a no-op, so API errors pass silently
    // unless a handler is set.
    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        handleShopCartUpdateApiError(_context, code, errMsg)
    }

    override fun showRestaurantError(errMsg: String) {
        handleRestaurantError(_context, errMsg, restaurantId)
    }

    override fun showGoodsError(errMsg: String) {
        handleGoodsError(_context, errMsg, cartId, restaurantId)
    }

    // The error code is discarded; the handler only sees the message and restaurantId.
    override fun showBulkError(errMsg: String, code: Int) {
        handleRestaurantBulkError(_context, errMsg, restaurantId)
    }

    override fun showBeyondCategoryLimitError(errMsg: String) {
        handleBeyondCategoryLimitError(_context, errMsg, cartId, restaurantId)
    }

    // Unlike the other show* overrides, the message may be null here; the default dialog handler
    // then does nothing.
    override fun showRestaurantDisableStatusError(errorMsg: String?) {
        handleRestaurantDisableError(_context, errorMsg, restaurantId)
    }

    companion object {
        /**
         * The block runs with the new instance as receiver after defaults are assigned, so set*
         * calls inside it win; its return value is ignored.
         */
        fun createObserver(_context: Context,
                                    /**
                                     * 更新购物车接口需要携带的参数
                                     * 购物车的门店ID
                                     */
                                    _generalKey:String?,
                                    restaurantId:String?,
                                    /**
                                     * 更新购物车接口需要携带的参数
                                     */
                                    cartId:String?,
                                    shippingType:Int,
                                    block:ShopCartUpdateObserver.() -> Unit?) = ShopCartUpdateObserver(_context, _generalKey, restaurantId, cartId, shippingType).apply { block() }

    }
}
