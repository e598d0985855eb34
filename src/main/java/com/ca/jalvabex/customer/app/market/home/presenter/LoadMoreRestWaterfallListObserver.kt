package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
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
        presenter.view?.updateRestWaterfallLoadMore(data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.view?.updateRestWaterfallLoadMore(null)
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<MarketRestStaggeredGoodsBean, ExtraData>?) {
        presenter.view?.updateRestWaterfallLoadMore(null)
    }
}
