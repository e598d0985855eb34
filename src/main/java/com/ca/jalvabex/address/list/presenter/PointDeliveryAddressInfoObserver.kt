/*
 * Turns the result of the point-delivery address request into calls on the presenter's view. A
 * response with data goes to showAddressList, while a business error or missing data goes to
 * showEmptyView. An API error goes to showServerErrorView. The three constructor flags are
 * returned as they are to the base observer's toast, login and server-error checks, and an
 * error-toast code shows its message as a toast.
 */
package com.ca.jalvabex.address.list.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.model.address.PointDeliveryAddressBean
import jalvabex.common.android.prompt.toast.FTToast

class PointDeliveryAddressInfoObserver(val autoToast:Boolean,val supportLogin:Boolean,val serverError:Boolean, private val presenter:PointDeliveryPresenter,presenter1:PointDeliveryPresenter?,presenter2:PointDeliveryPresenter?) : BizResultObserver<PointDeliveryAddressBean, ExtraData>() {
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

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<PointDeliveryAddressBean, ExtraData>?) {
        presenter.view?.showEmptyView()
    }
    /**
     * A null result and a null data field both end in showEmptyView; when data is present, the
     * bean is passed on and the view decides whether its list is empty.
     */
    override fun success(result: BaseResponse2<PointDeliveryAddressBean, ExtraData>?) {
        val baseBean = result?.data
       baseBean?.apply {
           presenter.view?.showAddressList(this) ?:presenter.view?.showEmptyView()
       } ?:presenter.view?.showEmptyView()
    }
    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.view?.showServerErrorView()
    }
    override fun isErrorToast(code: Int): Boolean {
        return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
    }

    /**
     * A null message shows no toast.
     */
    override fun onErrorToast(msg: String?) {
        msg?.also {
            FTToast.showToast(BaseApplication.getApplication(),it)
        }
    }
    override fun isBizCommonToast(code: Int): Boolean {
        return true
    }
}
