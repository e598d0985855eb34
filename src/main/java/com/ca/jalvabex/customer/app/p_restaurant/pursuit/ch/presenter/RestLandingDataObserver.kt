package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.model.ChPursuitRestaurantBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.view.ChPursuitRestLandingIView

import jalvabex.common.android.prompt.toast.FTToast

/**
 * The first page of the Chinese pursuit store landing list.
 * The three flags are returned by isApiErrorAutoToast, isSupportLogin and isServerError, in that
 * order; the presenter is read for its view.
 */
class RestLandingDataObserver(
    val canRefresh: Boolean,
    val canShowError: Boolean,
    val canShowNotNet: Boolean,
    private val mView: ChPursuitRestaurantLandingPresenter,
    mLoadingView: ChPursuitRestaurantLandingPresenter?,
    mNotNetWorkStateView: ChPursuitRestaurantLandingPresenter?
) : BizResultObserver<ChPursuitRestaurantBean, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean {
        return canRefresh
    }

    override fun isSupportLogin(): Boolean {
        return canShowError
    }

    override fun onComplete() {
        super.onComplete()
    }

    override fun isServerError(throwable: Throwable?): Boolean {
        return canShowNotNet
    }

    /**
     * The stores could not be loaded: the page shows its error view, whose button loads again.
     */
    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<ChPursuitRestaurantBean, ExtraData>?) {
        (mView.view as? ChPursuitRestLandingIView)?.showServiceErrorView()
    }

    /**
     * A null payload is handed on too: the page shows its end view for it.
     */
    override fun success(result: BaseResponse2<ChPursuitRestaurantBean, ExtraData>?) {
        (mView.view as? ChPursuitRestLandingIView)?.getLandingDataComplete(result?.data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        (mView.view as? ChPursuitRestLandingIView)?.showServiceErrorView()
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
