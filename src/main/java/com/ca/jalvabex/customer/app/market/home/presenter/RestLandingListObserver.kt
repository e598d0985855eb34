package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.market.home.model.MarketRestMiddleGoodsBean

/**
 * Result of the market home's landing cards (MarketSwitchHomePresenter.getRestLandingList): the
 * cards go to the landing area; a failed request hands it null, which leaves the area empty.
 */
class RestLandingListObserver(
    private val autoToast: Boolean,
    private val supportLogin: Boolean,
    private val serverError: Boolean,
    private val presenter: MarketSwitchHomePresenter,
    presenter1: MarketSwitchHomePresenter?,
    presenter2: MarketSwitchHomePresenter?
) : BizResultObserver<List<MarketRestMiddleGoodsBean>, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean = autoToast

    override fun isSupportLogin(): Boolean = supportLogin

    override fun isServerError(throwable: Throwable?): Boolean = serverError

    override fun success(result: BaseResponse2<List<MarketRestMiddleGoodsBean>, ExtraData>?) {
        presenter.view?.updateRestLandingGoods(result?.data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.view?.updateRestLandingGoods(null)
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<List<MarketRestMiddleGoodsBean>, ExtraData>?) {
        presenter.view?.updateRestLandingGoods(null)
    }
}
