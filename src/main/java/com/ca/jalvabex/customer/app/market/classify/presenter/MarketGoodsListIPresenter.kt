/*
 * Contract a presenter implements for a MarketGoodsListIView. Through it, the view loads a goods
 * list and adds or removes a product in a restaurant's cart.
 */
package com.ca.jalvabex.customer.app.market.classify.presenter

import android.content.Context

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.market.classify.module.RestaurantInfoGoodsListModel
import com.ca.jalvabex.customer.app.market.classify.usecase.MarketGoodsListUseCase
import com.ca.jalvabex.customer.app.market.classify.view.fragment.MarketGoodsListIView
import com.ca.jalvabex.model.good.GoodsDetailsBean

interface MarketGoodsListIPresenter: IPresenter<MarketGoodsListIView> {
    /**
     * When the caller leaves out showLoading it is true, and it is nullable, so null can also be
     * passed.
     */
    fun requestMarketGoodsList(goodsListRequest: MarketGoodsListUseCase.MarketGoodsListRequest, showLoading: Boolean? = true)
    /**
     * Callers send nothing when the page has no restaurant model, so restaurantData is always set.
     */
    fun reduceGoodsToShopCart(
        context: Context,
        shippingType: Int,
        restaurantData: RestaurantInfoGoodsListModel,
        data: GoodsDetailsBean
    )

    /**
     * Unlike reduce, this takes a nullable generalKey and an optional callback for when the add
     * succeeds.
     */
    fun addGoodsToCart(
        context: Context,
        shippingType: Int,
        generalKey: String?,
        restaurantData: RestaurantInfoGoodsListModel,
        data: GoodsDetailsBean,
        addShoCartSuccessBlock: (() -> Unit)?
    )
}
