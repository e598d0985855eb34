package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean

/**
 * The filter bar of the Chinese landing pages. The filter is loaded silently, as on the Chinese
 * restaurant list: a failure shows no toast and leaves the page without a filter bar.
 *
 * [hasTaiyangIcon] is kept as the caller gives it; no filter model or view in the tree has a
 * sun icon to show or hide, so nothing reads it yet.
 */
class ChLandingPageBaseRequestFilterObserver(
    val hasTaiyangIcon: Boolean,
    private val restaurantLandingIPresenter: ChLandingPageBasePresenter
) : BizResultObserver<ChRestaurantFilterFlowBean, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean {
        return false
    }

    override fun isBizCommonToast(code: Int): Boolean {
        return false
    }

    override fun onComplete() {
        super.onComplete()
    }

    /**
     * A null payload leaves the filter bar as it is.
     */
    override fun success(result: BaseResponse2<ChRestaurantFilterFlowBean, ExtraData>?) {
        result?.data?.also {
            restaurantLandingIPresenter.view?.initFilterView(it)
        }
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<ChRestaurantFilterFlowBean, ExtraData>?) {
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }
}
