package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.evaluate.usecase.GoodsEvaluateFilterUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsReviewsView
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean
import com.ca.jalvabex.customer.app.evaluate.usecase.GoodsEvaluateFilterRequest

import jalvabex.common.android.prompt.toast.FTToast

/**
 * Loads the review filter options for a goods item and shows either the options or an empty page
 * on GoodsReviewsView. queryGoodsReviewsFilter builds a request from the restaurant and goods ids
 * and runs it through a use case tied to lifecycleOwnerCompat. An anonymous BizResultObserver then
 * handles the outcome: every API or business error shows the empty page, while a success marks one
 * filter as selected and passes the list on. view is accessed with ?., so callbacks that arrive
 * when there is no view do nothing.
 */
class GoodsReviewsPresenterImpl : BasePresenter<GoodsReviewsView>(), GoodsReviewsPresenter {
    /**
     * Reviews query UseCase
     */
    private val mQueryFilterCase: GoodsEvaluateFilterUseCase by lazy {
        // Created lazily, so lifecycleOwnerCompat is only read on the first query.
        GoodsEvaluateFilterUseCase(owner = lifecycleOwnerCompat)
    }


    override fun queryGoodsReviewsFilter(restaurantId: String?, goodsId: String?, filterId: String?){
        // filterId is not sent in the request. It is used only locally to choose which returned
        // filter is selected.
        val request = GoodsEvaluateFilterRequest(restaurantId, goodsId)

        mQueryFilterCase.execute(request, object :
            BizResultObserver<List<EvaluateFilterBean?>, ExtraData>() {
            override fun isSupportLogin(): Boolean {
                return true
            }

            override fun isApiErrorAutoToast(): Boolean {
                return true
            }

            override fun onComplete() {
                super.onComplete()
            }
            override fun isBizCommonToast(errorCode: Int): Boolean {
                return true
            }
            // Only the ERROR_TOAST status code counts as a toast error. Every other code returns
            // false.
            override fun isErrorToast(errorCode: Int): Boolean {
                return errorCode == ApiStatusCode.ERROR_TOAST.getApiStatusCode()
            }
            override fun onErrorToast(errorMessage: String?) {
                // Shows the toast on the application context, so it does not depend on a live
                // view. A null message shows nothing.
                errorMessage?.let { FTToast.showToast(BaseApplication.getApplication(), it) }
            }

            override fun isServerError(throwable: Throwable?): Boolean {
                return true
            }


            // An API failure gives the same empty page as a business error, so the user cannot
            // tell the two causes apart.
            override fun onApiError(errorCode: Int, errorMessage: String?, throwable: Throwable?) {
                view?.showEmptyPage()
            }

            override fun onBusinessError(
                errorCode: Int,
                errorMessage: String?,
                baseData: BaseResponse2<List<EvaluateFilterBean?>, ExtraData>?
            ) {
                view?.showEmptyPage()
            }


            override fun success(result: BaseResponse2<List<EvaluateFilterBean?>, ExtraData>?) {
                // Null entries are dropped. A null response or null data gives a null list, which
                // the next check treats like an empty one.
                val filterList = result?.data?.filterNotNull()
                // Example: with filters with ids a, b and c, a filterId of "b" selects b, while a
                // null or unknown filterId such as "z" selects a. find returns the first match, so
                // only one filter is marked, on the bean itself.
                if(filterList.isNullOrEmpty()){
                    view?.showEmptyPage()
                }else{
                    // Select the matching filter, or the first one when none matches
                    filterList.find { it.id == filterId  }?.also { it.isSelected =  true} ?: filterList.get(0).also {it.isSelected = true}
                    // The list passed on is the filtered copy, which already carries the
                    // isSelected flag.
                    view?.onUpdateReviewsFilter(filterList)
                }
            }

        })
    }
}
