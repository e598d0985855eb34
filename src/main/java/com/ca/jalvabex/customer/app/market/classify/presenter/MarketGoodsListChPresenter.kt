/*
 * Runs the same category request as the classify presenter, but for a goods list page. Results
 * reach the view only when that view implements MarketGoodsListChIView. Unlike the classify
 * presenter, it does not check for a view before sending the request. It also does not open a
 * first goods list, and only updates the category view and the just-watched state.
 */
package com.ca.jalvabex.customer.app.market.classify.presenter

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListPageModel
import com.ca.jalvabex.customer.app.market.classify.view.fragment.MarketGoodsListChIView
import com.ca.jalvabex.customer.app.market.home.usecase.MarketRestAllCategoryListUseCase
import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest

class MarketGoodsListChPresenter : MarketGoodsListPresenter(), MarketGoodsListChIPresenter {
    private val mMarketRestCategoryListUseCase by lazy { MarketRestAllCategoryListUseCase(getLifecycleOwnerCompat()) }
    /**
     * Read again on each access; it is null when the view is missing or of another type, so every
     * subView call below then does nothing.
     */
    private val subView: MarketGoodsListChIView?
        get() = if (getView() is MarketGoodsListChIView) getView() as MarketGoodsListChIView else null

    /**
     * The request is sent even without a view, and the result is simply dropped if subView is
     * null.
     */
    override fun requestMarketCategoryList(pageModel: MarketGoodsListPageModel?) {
        mMarketRestCategoryListUseCase.ktxExecute2Inner {
            request = MarketBaseRequest(
                restaurantId = pageModel?.restaurantInfo?.restaurantId,
                shippingType = pageModel?.shippingType,
                goodLabel = pageModel?.goodId?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let { listOf(it) },
                sessionId = pageModel?.sessionId,
                pursuitSessionId = pageModel?.pursuitSessionId)
            // A null, empty or all-null category list ends in showEmptyView.
            onSuccess = {
                it?.data?.categories?.filterNotNull()?.takeIf { data -> data.isNotEmpty() }?.let { dataList->
                    subView?.updateCategoryView(it.data!!)
                    val isJustWatched = pageModel?.isJustWatched ?: false
                    val message = it.data?.msgInfo?.msg
                    if(isJustWatched){
                        subView?.updateIsJustWatchedState()
                        // A non-blank msg is shown as a toast; otherwise the view switches to its
                        // pack-up state.
                        if(message.isNotNullOrEmptyOrBlank()) showToast(message) else subView?.changeToPackUpState()
                    }
                } ?: subView?.showEmptyView()
            }
            apiError = { _, _, _ ->   //首次加载失败  就展示空白页
                subView?.showEmptyView()
            }
            // Business errors show the same blank page as API failures.
            businessError = { _, _, _ ->
                subView?.showEmptyView()
            }
        }
    }
}
