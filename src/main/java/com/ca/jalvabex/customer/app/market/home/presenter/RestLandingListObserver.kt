package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.market.home.model.MarketRestMiddleGoodsBean

/**
 * Result of the market home's landing cards (MarketSwitchHomePresenter.getRestLandingList): the
 * cards go to the landing area; a failed request hands it null, which leaves the area empty.
 */
class RestLandingListObserver(
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean,
    private val presenter: MarketSwitchHomePresenter,
    presenter1: MarketSwitchHomePresenter?,
    presenter2: MarketSwitchHomePresenter?
) : FlagBizResultObserver<List<MarketRestMiddleGoodsBean>, ExtraData>(autoToast, supportLogin, serverError) {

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
