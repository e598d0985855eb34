package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsBean

/**
 * Result of the first page of the market home's goods waterfall
 * (MarketSwitchHomePresenter.getRestWaterfallList): the page's session id and sorts are kept on
 * the presenter for the next page, and the page replaces the list. A failed request hands the list
 * null, which leaves load-more open so it can fire again.
 */
class RestWaterfallListObserver(
    private val autoToast: Boolean,
    private val supportLogin: Boolean,
    private val serverError: Boolean,
    private val presenter: MarketSwitchHomePresenter,
    presenter1: MarketSwitchHomePresenter?,
    presenter2: MarketSwitchHomePresenter?
) : BizResultObserver<MarketRestStaggeredGoodsBean, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean = autoToast

    override fun isSupportLogin(): Boolean = supportLogin

    override fun isServerError(throwable: Throwable?): Boolean = serverError

    override fun success(result: BaseResponse2<MarketRestStaggeredGoodsBean, ExtraData>?) {
        val data = result?.data
        if (data != null) {
            presenter.sessionId = data.sessionId
            presenter.sorts = data.sorts
        }
        presenter.view?.updateRestWaterfall(data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.view?.updateRestWaterfall(null)
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<MarketRestStaggeredGoodsBean, ExtraData>?) {
        presenter.view?.updateRestWaterfall(null)
    }
}
