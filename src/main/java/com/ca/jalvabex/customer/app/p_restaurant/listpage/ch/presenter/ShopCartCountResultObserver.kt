package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.mainv2.model.GetRedPointBean

/**
 * The goods count of the big shop cart (the cart icon of the list page). The three flags are
 * returned by isApiErrorAutoToast, isSupportLogin and isServerError; the presenter is read for its
 * view.
 */
class ShopCartCountResultObserver(val autoToast: Boolean, val supportLogin: Boolean, val serverError: Boolean, private val presenter: RestaurantsListPresenter) : FlagBizResultObserver<GetRedPointBean, ExtraData>(autoToast, supportLogin, serverError) {

    /**
     * The cart icon keeps its current state when the count cannot be loaded.
     */
    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<GetRedPointBean, ExtraData>?) {
    }

    /**
     * A missing payload is shown as a count of 0.
     */
    override fun success(result: BaseResponse2<GetRedPointBean, ExtraData>?) {
        presenter.view?.updateShopCartCount(result?.data?.count ?: 0)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }
}
