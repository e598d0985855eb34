package com.ca.jalvabex.customer.app.p_goods.detail.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_goods.detail.usecase.GoodsRankingListRequest
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListIView
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase

/**
 * Presenter of the goods ranking list screen: the ranking and the mini shop cart.
 */
interface GoodsRankingListIPresenter : IPresenter<GoodsRankingListIView> {
    fun queryGoodsRankingList(goodsRankingListRequest: GoodsRankingListRequest)

    fun queryMiniShopCartData(miniShopCartRequest: QueryMiniShopCartUseCase.RestaurantShopCartRequest?)
}
