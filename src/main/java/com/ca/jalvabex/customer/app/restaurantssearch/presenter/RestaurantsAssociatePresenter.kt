/*
 * Fetches keyword suggestions for the search box and passes them to the view. Each request first
 * disposes the one still running, so only the latest keyword can update the view. A null keyword
 * only cancels the request. Errors show the error view for that keyword, and the observer's flags
 * turn on common toasts, login handling and server-error handling.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsAssociateContact
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchAssociativeData
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.SearchAssociativeUseCase

import jalvabex.common.android.prompt.toast.FTToast

class RestaurantsAssociatePresenter : BasePresenter<RestaurantsAssociateContact.View>(),RestaurantsAssociateContact.Presenter<RestaurantsAssociateContact.View>{

    private val searchAssociativeUseCase by lazy {
        SearchAssociativeUseCase(owner = lifecycleOwnerCompat)
    }
    override fun attachView(view: RestaurantsAssociateContact.View?) {
        super.attachView(view)
    }

    override fun requestAssociateList(keyword: String?, shippingType: String?) {
        // Disposing first stops a slower, older response from overwriting the suggestions for a
        // newer keyword.
        searchAssociativeUseCase.dispose()
        if (keyword != null) {
            searchAssociativeUseCase.execute(SearchAssociativeUseCase.SearchAssociativeRequest(keyword, shippingType), object: BizResultObserver<List<SearchAssociativeData>, ExtraData>() {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<List<SearchAssociativeData>, ExtraData>?) {
                    view?.showErrorView(keyword)
                }

                override fun success(result: BaseResponse2<List<SearchAssociativeData>, ExtraData>?) {
                    // A null response leaves the view unchanged; otherwise its data and the
                    // keyword that produced it go to the view.
                    if (result != null) {
                        view?.updateAssociateList(result.data, keyword)
                    }
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    view?.showErrorView(keyword)
                }

                override fun isBizCommonToast(code: Int): Boolean = true

                override fun isApiErrorAutoToast(): Boolean = true

                override fun isSupportLogin(): Boolean = true

                // Only the ERROR_TOAST status code is treated as an error toast, which
                // onErrorToast then shows with the application context.
                override fun isErrorToast(code: Int): Boolean = code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                override fun onErrorToast(msg: String?) {
                    // A null message produces no toast.
                    if (msg != null) {
                        FTToast.showToast(BaseApplication.getApplication(), msg)
                    }
                }

                override fun isServerError(throwable: Throwable?): Boolean = true
            })
        }
    }
}
