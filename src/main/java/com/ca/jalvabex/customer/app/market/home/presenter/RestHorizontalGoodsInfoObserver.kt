package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.market.home.model.MarketRestHomeHorizontalBean

/**
 * Result of the market home's horizontal goods row (MarketSwitchHomePresenter.getRestHorizontalGoodsInfo):
 * the data goes to the row; a failed request hands it null, which the row takes as "no goods".
 */
class RestHorizontalGoodsInfoObserver(
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean,
    private val presenter: MarketSwitchHomePresenter,
    presenter1: MarketSwitchHomePresenter?,
    presenter2: MarketSwitchHomePresenter?
) : FlagBizResultObserver<MarketRestHomeHorizontalBean, ExtraData>(autoToast, supportLogin, serverError) {

    override fun success(result: BaseResponse2<MarketRestHomeHorizontalBean, ExtraData>?) {
        presenter.view?.updateRestHorizontalGoodsInfo(result?.data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.view?.updateRestHorizontalGoodsInfo(null)
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<MarketRestHomeHorizontalBean, ExtraData>?) {
        presenter.view?.updateRestHorizontalGoodsInfo(null)
    }
}
