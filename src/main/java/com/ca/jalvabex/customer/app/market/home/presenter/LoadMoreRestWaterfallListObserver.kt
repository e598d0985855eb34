package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsBean

/**
 * Result of a further page of the market home's goods waterfall
 * (MarketSwitchHomePresenter.loadMoreRestWaterfallList): the page's session id and sorts are kept
 * on the presenter for the page after it, and the page is appended. A failed request hands the
 * list null, which appends nothing and leaves load-more open.
 */
class LoadMoreRestWaterfallListObserver(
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
        presenter.view?.updateRestWaterfallLoadMore(data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.view?.updateRestWaterfallLoadMore(null)
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<MarketRestStaggeredGoodsBean, ExtraData>?) {
        presenter.view?.updateRestWaterfallLoadMore(null)
    }
}
