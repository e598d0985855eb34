package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean

/**
 * The category tabs of the restaurant list page. The three flags are returned by
 * isApiErrorAutoToast, isSupportLogin and isServerError; the presenter is read for its view.
 */
class CategoryResultObserver(val autoToast: Boolean, val supportLogin: Boolean, val serverError: Boolean, private val presenter: RestaurantsListPresenter, presenter1: RestaurantsListPresenter?, presenter2: RestaurantsListPresenter?) : FlagBizResultObserver<CategoryBean, ExtraData>(autoToast, supportLogin, serverError) {

    /**
     * Without categories the tab bar simply stays hidden, so a failure changes nothing on the page.
     */
    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<CategoryBean, ExtraData>?) {
    }

    /**
     * A null payload shows no tabs.
     */
    override fun success(result: BaseResponse2<CategoryBean, ExtraData>?) {
        result?.data?.also {
            presenter.view?.initCategory(it)
        }
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }
}
