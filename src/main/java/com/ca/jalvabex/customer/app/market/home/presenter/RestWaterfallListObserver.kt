package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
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
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean,
    private val presenter: MarketSwitchHomePresenter,
    presenter1: MarketSwitchHomePresenter?,
    presenter2: MarketSwitchHomePresenter?
) : FlagBizResultObserver<MarketRestStaggeredGoodsBean, ExtraData>(autoToast, supportLogin, serverError) {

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
