package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingIView

/**
 * A page of the pursuit store landing list, Chinese or English alike: the page's data goes to
 * [showPage]. A failed first page shows the error view, whose button loads again; a failed next
 * page ([isLoadMore]) is handed on as null, so the page stops loading more and keeps its rows.
 * The three flags are those of FlagBizResultObserver; the presenter is read for its view.
 */
abstract class PursuitLandingDataObserver<T>(
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean,
    private val presenter: PursuitRestaurantLandingPresenter,
    private val isLoadMore: Boolean
) : FlagBizResultObserver<T, ExtraData>(autoToast, supportLogin, serverError) {

    /**
     * Hands a page (null: none) to the Chinese or English page.
     */
    protected abstract fun showPage(view: PursuitRestLandingIView?, data: T?)

    override fun success(result: BaseResponse2<T, ExtraData>?) {
        showPage(presenter.view, result?.data)
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<T, ExtraData>?) {
        showFailure()
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        showFailure()
    }

    private fun showFailure() {
        if (isLoadMore) {
            showPage(presenter.view, null)
        } else {
            presenter.view?.showServiceErrorView()
        }
    }
}
