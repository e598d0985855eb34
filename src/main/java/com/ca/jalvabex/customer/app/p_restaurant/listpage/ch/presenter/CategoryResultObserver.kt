package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean

import jalvabex.common.android.prompt.toast.FTToast

/**
 * The category tabs of the restaurant list page. The three flags are returned by
 * isApiErrorAutoToast, isSupportLogin and isServerError; the presenter is read for its view.
 */
class CategoryResultObserver(val autoToast: Boolean, val supportLogin: Boolean, val serverError: Boolean, private val presenter: RestaurantsListPresenter, presenter1: RestaurantsListPresenter?, presenter2: RestaurantsListPresenter?) : BizResultObserver<CategoryBean, ExtraData>() {
    override fun isApiErrorAutoToast(): Boolean {
        return autoToast
    }

    override fun isSupportLogin(): Boolean {
        return supportLogin
    }

    override fun onComplete() {
        super.onComplete()
    }

    override fun isServerError(throwable: Throwable?): Boolean {
        return serverError
    }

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

    /**
     * Only codes equal to ERROR_TOAST are routed to onErrorToast.
     */
    override fun isErrorToast(code: Int): Boolean {
        return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
    }

    /**
     * A null message shows no toast.
     */
    override fun onErrorToast(msg: String?) {
        msg?.also {
            FTToast.showToast(BaseApplication.getApplication(), it)
        }
    }

    override fun isBizCommonToast(code: Int): Boolean {
        return true
    }
}
