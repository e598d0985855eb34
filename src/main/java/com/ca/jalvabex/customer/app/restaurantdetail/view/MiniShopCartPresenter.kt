/*
 * Presenter contract for the mini shop cart popup, bound to a MiniShopCartPopupView. It queries
 * the cart and top-up goods, changes the cart's contents and opens goods detail. Every method
 * returns Unit, so no result comes back to the caller.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.Context

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.TopUpInfoRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniCartAddGoodsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase

interface MiniShopCartPresenter : IPresenter<MiniShopCartPopupView> {

    fun queryConsolidationGoodsList(request: TopUpInfoRequest)
    fun queryMiniShopCart(request: QueryMiniShopCartUseCase.RestaurantShopCartRequest)
    /**
     * shippingType has no default but follows a defaulted parameter. Callers that skip
     * schoolMealsInstitutionId must therefore pass shippingType by name.
     */
    fun clearShopCartGoods(
        rTraceId: String?,
        cartId: String?,
        restaurantId: String?,
        schoolMealsInstitutionId: String? = null,
        shippingType: Int,
        pursuitSessionId: String? = null,
    )

    /**
     * restaurantId may be null, as the page data keeps it.
     */
    fun reduceGoodsToShopCart(
        context: Context,
        restaurantId: String?,
        request: QueryMiniCartAddGoodsUseCase.MiniCartAddGoodsRequest
    )

    fun startGoodsDetailActivity(context: Context, pageModel: GoodsDetailPageModel)
    /**
     * The two addGoodsToShopCart overloads differ by request type. The one taking restaurantId
     * uses the same MiniCartAddGoodsRequest as reduceGoodsToShopCart.
     */
    fun addGoodsToShopCart(context: Context, request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest)

    fun addGoodsToShopCart(context: Context, restaurantId: String?, request: QueryMiniCartAddGoodsUseCase.MiniCartAddGoodsRequest)
}
