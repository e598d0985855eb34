/*
 * Drives the goods ranking list screen by fetching the ranking list and the mini shop cart through
 * two use cases and pushing the results to GoodsRankingListIView. Both use cases are built lazily
 * from lifecycleOwnerCompat on the first query, and that instance is reused afterwards. Each query
 * fills a UseCaseExecuteOption with its request and callbacks, then passes it to ktxExecute2Inner.
 * Cart results are also broadcast through ShopCartSubscription, keyed by restaurant id.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_goods.detail.usecase.GoodsRankingListRequest
import com.ca.jalvabex.customer.app.p_goods.detail.usecase.GoodsRankingListUseCase
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListIView
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase

class GoodsRankingListPresenter : BasePresenter<GoodsRankingListIView>(), GoodsRankingListIPresenter {

    private val goodsRankingListUseCase by lazy { GoodsRankingListUseCase(lifecycleOwnerCompat) }
    private val mMiniShopCartCase by lazy { QueryMiniShopCartUseCase(lifecycleOwnerCompat) }

    override fun queryGoodsRankingList(goodsRankingListRequest: GoodsRankingListRequest) {
        val option = UseCaseExecuteOption<GoodsRankingListRequest, com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListModuleBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = goodsRankingListRequest
            // Null entries are dropped first. A null response, a null list, or a list that is
            // empty after filtering all show the empty view. The title is updated on every
            // success, with null when data is missing.
            onSuccess = {
                val dataList: List<GoodsListViewTypeBean>? = it?.data?.goodsList?.filterNotNull()
                view?.let { view ->
                    if (dataList.isNullOrEmpty()) view.showEmptyView() else view.updateGoodsListView(
                        dataList
                    )
                }
                view?.updateTitleView(it?.data?.desc)
            }
            // Both failure kinds only show the empty view and leave the title unchanged.
            apiError = { _, _, _ ->
                view?.showEmptyView()
            }
            businessError = { _, _, _ ->
                view?.showEmptyView()
            }
        }
        goodsRankingListUseCase.ktxExecute2Inner(option)
    }

    override fun queryMiniShopCartData(miniShopCartRequest: QueryMiniShopCartUseCase.RestaurantShopCartRequest?) {
        // This flag is set on the shared lazy instance, so it stays false for later calls too.
        mMiniShopCartCase.showLoading = false
        val option = UseCaseExecuteOption<QueryMiniShopCartUseCase.RestaurantShopCartRequest, com.ca.jalvabex.model.good.MiniShopCartBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = miniShopCartRequest
            // No error callbacks are set here, and a success with null data changes nothing.
            onSuccess = {
                it?.data?.let { data ->
                    val shippingType =
                        miniShopCartRequest?.shippingType?.toIntOrNull()
                            ?: 1
                    // shippingType falls back to 1 when the request or its field is null or not an
                    // integer: "2" gives 2, and "x" gives 1.
                    val miniShopCartBeanWrapper = MiniShopCartBeanWrapper.create(data, shippingType)
                    // Subscribers are notified before this view receives the same wrapper.
                    ShopCartSubscription.getInstance()
                        .notifyAll(miniShopCartBeanWrapper, miniShopCartRequest?.restaurantId)
                    view?.updateMiniShopCart(miniShopCartBeanWrapper)
                }
            }
        }
        mMiniShopCartCase.ktxExecute2Inner(option)
    }
}
