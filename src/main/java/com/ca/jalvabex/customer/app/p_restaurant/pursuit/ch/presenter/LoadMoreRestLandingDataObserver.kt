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
 * The next page of the Chinese pursuit store landing list.
 * The three flags are returned by isApiErrorAutoToast, isSupportLogin and isServerError, in that
 * order; the presenter is read for its view.
 */
class LoadMoreRestLandingDataObserver(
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
     * A failed page is handed on as null: the page then stops loading more and keeps its rows.
     */
    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<ChPursuitRestaurantBean, ExtraData>?) {
        (mView.view as? ChPursuitRestLandingIView)?.loadMoreLandingDataComplete(null)
    }

    /**
     * The page appends the stores and moves its page and sessionId on.
     */
    override fun success(result: BaseResponse2<ChPursuitRestaurantBean, ExtraData>?) {
        (mView.view as? ChPursuitRestLandingIView)?.loadMoreLandingDataComplete(result?.data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        (mView.view as? ChPursuitRestLandingIView)?.loadMoreLandingDataComplete(null)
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
