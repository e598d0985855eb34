package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.RestaurantAndGoodLandingPageIView
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean

import jalvabex.common.android.prompt.toast.FTToast

/**
 * The next page of the Chinese restaurant-and-goods landing list. The three flags are returned by
 * isApiErrorAutoToast, isSupportLogin and isServerError, in that order; the presenter is read for
 * its view and moved on to the next page after each page that has modules.
 */
class ChRestaurantAndGoodLoadMoreRestaurantListObserver(
    val hasWindowFunction: Boolean,
    val hasAds: Boolean,
    val canLoadNext: Boolean,
    private val presenter: ChRestaurantAndGoodLandingPagePresenter,
    presenter1: ChRestaurantAndGoodLandingPagePresenter?,
    presenter2: ChRestaurantAndGoodLandingPagePresenter?
) : BizResultObserver<RestaurantLandingPageBean, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean {
        return hasWindowFunction
    }

    override fun isSupportLogin(): Boolean {
        return hasAds
    }

    override fun onComplete() {
        super.onComplete()
    }

    override fun isServerError(throwable: Throwable?): Boolean {
        return canLoadNext
    }

    /**
     * A failed page keeps the rows already shown; the list offers to load it again.
     */
    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<RestaurantLandingPageBean, ExtraData>?) {
        presenter.view?.loadMoreFail()
    }

    /**
     * An empty page ends paging without appending or moving the page on.
     */
    override fun success(result: BaseResponse2<RestaurantLandingPageBean, ExtraData>?) {
        val view = presenter.view ?: return
        val data = result?.data
        if (data == null || data.uiModuleBeans.isNullOrEmpty()) {
            view.onLoadMoreEnd(true)
            return
        }
        (view as? RestaurantAndGoodLandingPageIView)?.appendRestaurantList(data.uiModuleBeans)
        presenter.updateRequestInfo(presenter.page + 1, data.sessionId)
        view.onLoadMoreEnd(!data.isHasNext())
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.view?.loadMoreFail()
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
