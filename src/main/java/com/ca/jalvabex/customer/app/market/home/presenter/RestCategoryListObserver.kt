package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

/**
 * Result of the market home's category icons (MarketSwitchHomePresenter.getRestCategoryList): the
 * list goes to the category area; a failed request hands it null, which the page reports as an
 * empty category list.
 */
class RestCategoryListObserver(
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean,
    private val presenter: MarketSwitchHomePresenter,
    presenter1: MarketSwitchHomePresenter?,
    presenter2: MarketSwitchHomePresenter?
) : FlagBizResultObserver<List<MarketRestCategoryItem>, ExtraData>(autoToast, supportLogin, serverError) {

    override fun success(result: BaseResponse2<List<MarketRestCategoryItem>, ExtraData>?) {
        presenter.view?.updateRestCategoryList(result?.data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.view?.updateRestCategoryList(null)
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<List<MarketRestCategoryItem>, ExtraData>?) {
        presenter.view?.updateRestCategoryList(null)
    }
}
