/*
 * Loads the fan-deals goods list for its view, both as a first page and as further pages. Both
 * calls build a request from the view's own parameters and run it through one lazily created use
 * case. They then hand the result data, or null on any business or network error, to the view's
 * matching completion callback.
 */
package com.ca.jalvabex.customer.app.p_goods.group.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsGoodsListBean
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanDealsGoodsListUseCase
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingGroupGoodsRequest
import com.ca.jalvabex.customer.app.p_goods.group.view.LandingFanDealsGoodsIView

/**
 * 预售商品列表
 *
 */
class LandingFanDealsGoodsListPresenter :
    BasePresenter<LandingFanDealsGoodsIView>(), LandingFanDealsGoodsIPresenter {
    /**
     * Created on the first query and reused by both the first-page and load-more calls, bound to
     * the presenter's lifecycle owner.
     */
    private val landingFanDealsGoodsListUseCase: LandingFanDealsGoodsListUseCase by lazy {
        LandingFanDealsGoodsListUseCase(this.lifecycleOwnerCompat)
    }

    override fun queryGoodsList() {
        with(UseCaseExecuteOption<LandingGroupGoodsRequest, LandingFanDealsGoodsListBean, ca.jalvabex.lib_net.base.ExtraData>()) {
            // The request is null when the view is already detached.
            request = view?.createRequestGoodsListParams()
            onSuccess = {
                view?.loadGoodsDataComplete(it?.data)
            }
            // Errors pass null instead of skipping the callback, so the view is still told that
            // the load ended.
            businessError = { code, errMsg, result ->
                view?.loadGoodsDataComplete(null)
            }
            apiError = { code, errMsg, throwable ->
                view?.loadGoodsDataComplete(null)
            }
            supportLogin = false
            ktxExecute2Inner(landingFanDealsGoodsListUseCase, this)
        }
    }

    override fun loadMoreGoodList() {
        with(UseCaseExecuteOption<LandingGroupGoodsRequest, LandingFanDealsGoodsListBean, ca.jalvabex.lib_net.base.ExtraData>()) {
            // Uses the same request builder as the first page, so the view's parameters alone
            // decide which page is fetched.
            request = view?.createRequestGoodsListParams()
            onSuccess = {
                view?.loadMoreGoodsDataComplete(it?.data)
            }
            businessError = { code, errMsg, result ->
                view?.loadMoreGoodsDataComplete(null)
            }
            apiError = { code, errMsg, throwable ->
                view?.loadMoreGoodsDataComplete(null)
            }
            supportLogin = false
            ktxExecute2Inner(landingFanDealsGoodsListUseCase, this)
        }
    }


}
