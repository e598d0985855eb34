/*
 * Presenter for a fragment that lists the reviews of one goods item: it loads the first page and
 * later pages through one paged list use case, shows or fetches a translation of a review, and
 * sends likes. All three use cases are created lazily against the same lifecycleOwnerCompat.
 * Results are written back into the review beans and then passed on, either through the caller's
 * block callback or through view methods. The field pageNum is shared by queryGoodsReviewsList and
 * loadMoreGoodsReviews: the first resets it to 1, and every non-empty successful page raises it by
 * one, so the next load-more asks for the following page.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.evaluate.model.EvaluateTranslateBean
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.customer.app.evaluate.usecase.EvaluateLikeUseCase
import com.ca.jalvabex.customer.app.evaluate.usecase.EvaluateTranslateUseCase
import com.ca.jalvabex.customer.app.evaluate.usecase.request.EvaluateTranslateRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsEvaluateListBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GoodsEvaluateListRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GoodsEvaluateListUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GoodsReviewsFragmentView
import jalvabex.common.android.prompt.toast.FTToast

/**
 * desc:单品评价相关操作
 */
class GoodsReviewsFgtPresenterImpl : BasePresenter<GoodsReviewsFragmentView>(),
    GoodsReviewsFgtPresenter {

    /**
     * Page number for the next list request. Example: a refresh requests page 1, gets 10 items and
     * sets this to 2; the next loadMoreGoodsReviews then requests page 2 and, on items, sets it to
     * 3.
     */
    var pageNum = 1

    /**
     * 翻译
     */
    private val mTranslateCase by lazy {
        // Created on first use and bound to the presenter's lifecycleOwnerCompat, like the other
        // two use cases.
        EvaluateTranslateUseCase(lifecycleOwnerCompat)
    }

    /**
     * 获取
     */
    private val mQueryGoodsReviewsListCase by lazy {
        GoodsEvaluateListUseCase(lifecycleOwnerCompat)
    }

    /**
     * 点赞
     */
    private val mPraiseReviewsCase by lazy {
        EvaluateLikeUseCase(lifecycleOwnerCompat)
    }

    /**
     * Every change to pageNum inside this class goes through here, including the reset in
     * queryGoodsReviewsList and the increment after a non-empty page.
     */
    internal fun updatePageParams(pageNum: Int) {
        this.pageNum = pageNum
    }

    // region  ============================== 【点赞】 ==============================

    override fun praiseClick(
        data: RestaurantEvaluateBean.ReviewInfoVosDTO,
        block: (() -> Unit)?
    ) {
        // Only the review id is sent. This observer returns false from isSupportLogin, while the
        // translate and list observers return true.
        mPraiseReviewsCase.execute(
            data.id,
            object : BizResultObserver<Any, ExtraData>() {
                // Failures are swallowed here, so byMe and the view stay as they were and block is
                // not invoked.
                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {

                }

                override fun isSupportLogin(): Boolean {
                    return false
                }

                override fun isServerError(throwable: Throwable?): Boolean {
                    return true
                }

                override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<Any, ExtraData>?) {
                }

                override fun success(result: BaseResponse2<Any, ExtraData>?) {
                    // Flips the like state. A review not yet liked by me gets byMe = 1, otherwise
                    // 0. setUp runs after this and before block, so the callback sees the bean
                    // after both steps.
                    data.byMe = if (!data.isByMeLike) 1 else 0
                    data.setUp()
                    block?.invoke()
                }

                // Only a code equal to ERROR_TOAST is routed to onErrorToast; the same rule is
                // repeated in each observer below.
                override fun isErrorToast(code: Int): Boolean {
                    return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
                }

                // A null message shows nothing. The toast uses the application context, not the
                // fragment's.
                override fun onErrorToast(msg: String?) {
                    if (msg != null) {
                        FTToast.showToast(BaseApplication.getApplication(), msg)
                    }
                }

                // Returns true for every code, as isApiErrorAutoToast does below.
                override fun isBizCommonToast(code: Int): Boolean {
                    return true
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun isApiErrorAutoToast(): Boolean {
                    return true
                }
            }
        )
    }
    // endregion

    // region  ============================== 【翻译】 ==============================


    override fun translationClick(data: RestaurantEvaluateBean.ReviewInfoVosDTO, block: (() -> Unit)?) {
        // Once a translation is cached on the bean, clicks only toggle its visibility and make no
        // network call. Only the first click, when nothing is cached, goes to startTranslate.
        if (data.evaluateTranslateBean != null) {
            data.showTranslate = !data.showTranslate
            block?.invoke()
        } else {
            startTranslate(data, block)
        }
    }

    private fun startTranslate(data: RestaurantEvaluateBean.ReviewInfoVosDTO, block: (() -> Unit)?) {
        // The request carries the review id, the review text and the owner reply's text. The reply
        // text is null when ownerCommentInfo is absent.
        mTranslateCase.execute(
            EvaluateTranslateRequest(
                data.id,
                data?.content,
                data.ownerCommentInfo?.content
            ),
            object : BizResultObserver<EvaluateTranslateBean, ExtraData>() {
                // Errors are ignored here, so evaluateTranslateBean stays null and the next click
                // tries the request again.
                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {

                }

                override fun isSupportLogin(): Boolean {
                    return true
                }

                override fun isServerError(throwable: Throwable?): Boolean {
                    return true
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<EvaluateTranslateBean, ExtraData>?
                ) {
                }

                override fun success(result: BaseResponse2<EvaluateTranslateBean, ExtraData>?) {
                    // Only non-null data is cached. showTranslate is forced to true so the first
                    // successful click shows the translation, and the next click hides it through
                    // the toggle branch. With null data, nothing changes and block is not called.
                    result?.data?.let {
                        data.evaluateTranslateBean = it
                        data.showTranslate = true
                        block?.invoke()
                    }
                }

                override fun isErrorToast(code: Int): Boolean {
                    return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
                }

                override fun onErrorToast(msg: String?) {
                    if (msg != null) {
                        FTToast.showToast(BaseApplication.getApplication(), msg)
                    }
                }

                override fun isBizCommonToast(code: Int): Boolean {
                    return true
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun isApiErrorAutoToast(): Boolean {
                    return true
                }
            }
        )
    }
    // endregion

    // region  ============================== 【数据相关】 ==============================


    override fun queryGoodsReviewsList(restaurantId: String?,goodsId:String?, filterId: String?) {
        // Resets to page 1 before building the request, so a refresh always starts from the first
        // page, however far load-more had gone.
        updatePageParams(1)
        val request = GoodsEvaluateListRequest(pageNum, filterId, goodsId, restaurantId)
        mQueryGoodsReviewsListCase.execute(request, object : BizResultObserver<GoodsEvaluateListBean, ExtraData>() {
            // On a failed refresh, the error view replaces the list and load-more is ended. The
            // business-error path below does the same.
            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                view?.showServerErrorView()
                view?.loadMoreEnd(false)
            }

            override fun isSupportLogin(): Boolean {
                return true
            }

            override fun isServerError(throwable: Throwable?): Boolean {
                return true
            }

            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                result: BaseResponse2<GoodsEvaluateListBean, ExtraData>?
            ) {
                view?.showServerErrorView()
                view?.loadMoreEnd(false)
            }

            override fun success(result: BaseResponse2<GoodsEvaluateListBean, ExtraData>?) {
                val data = result?.data
                if (data != null) {
                    view?.run {
                        // Null entries are dropped before the emptiness check, so a page made only
                        // of nulls counts as empty.
                        val evaluateList = data.reviewInfoVos?.filterNotNull()
                        if (!evaluateList.isNullOrEmpty()) {
                            // 这里要注意 pageNum++ 要放在内部防止多次调用loadMoreGoodsReviews，导致pageNum值不正确
                            updatePageParams(pageNum + 1)
                            updateGoodsReviews(evaluateList)
                            // hasNext is compared with false, so a null hasNext counts as more
                            // pages and calls loadMoreComplete.
                            if (data.hasNext == false) {
                                loadMoreEnd(false)
                            } else {
                                loadMoreComplete()
                            }
                        } else {
                            // An empty first page passes true to loadMoreEnd, while a null data
                            // object, handled below, passes false.
                            showEmptyView()
                            loadMoreEnd(true)
                        }
                    }
                } else {
                    view?.run {
                        showEmptyView()
                        loadMoreEnd(false)
                    }
                }
            }

            override fun isErrorToast(code: Int): Boolean {
                return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
            }

            override fun onErrorToast(msg: String?) {
                if (msg != null) {
                    FTToast.showToast(BaseApplication.getApplication(), msg)
                }
            }

            override fun isBizCommonToast(code: Int): Boolean {
                return true
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun isApiErrorAutoToast(): Boolean {
                return true
            }
        })
    }

    override fun loadMoreGoodsReviews(restaurantId: String?,goodsId:String?, filterId: String?) {
        // Unlike the refresh, this uses the current pageNum without resetting it. It relies on
        // earlier successes having advanced it.
        val request = GoodsEvaluateListRequest(pageNum, filterId, goodsId,restaurantId)
        mQueryGoodsReviewsListCase.execute(request,object : BizResultObserver<GoodsEvaluateListBean, ExtraData>() {
            // Load-more failures only end paging. Items already shown stay, and no error view is
            // shown.
            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                view?.loadMoreEnd(false)
            }

            override fun isSupportLogin(): Boolean {
                return true
            }

            override fun isServerError(throwable: Throwable?): Boolean {
                return true
            }

            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                result: BaseResponse2<GoodsEvaluateListBean, ExtraData>?
            ) {
                view?.loadMoreEnd(false)
            }

            override fun success(result: BaseResponse2<GoodsEvaluateListBean, ExtraData>?) {
                val data = result?.data
                if (data != null) {
                    view?.run {
                        val evaluateList = data.reviewInfoVos?.filterNotNull()
                        if (!evaluateList.isNullOrEmpty()) {
                            // 这里要注意 pageNum++ 要放在内部防止多次调用loadMoreGoodsReviews，导致pageNum值不正确
                            updatePageParams(pageNum + 1)
                            // Appends to the list rather than replacing it as the refresh does.
                            appendGoodsReviews(evaluateList)
                            if (data.hasNext == false) {
                                loadMoreEnd(false)
                            } else {
                                loadMoreComplete()
                            }
                        } else {
                            // An empty later page ends paging without the empty view and leaves
                            // pageNum as it was.
                            loadMoreEnd(false)
                        }
                    }
                } else {
                    // A missing data object is treated the same as an empty page.
                    view?.loadMoreEnd(false)
                }
            }

            override fun isErrorToast(code: Int): Boolean {
                return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
            }

            override fun onErrorToast(msg: String?) {
                if (msg != null) {
                    FTToast.showToast(BaseApplication.getApplication(), msg)
                }
            }

            override fun isBizCommonToast(code: Int): Boolean {
                return true
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun isApiErrorAutoToast(): Boolean {
                return true
            }
        })
    }

}
// endregion
