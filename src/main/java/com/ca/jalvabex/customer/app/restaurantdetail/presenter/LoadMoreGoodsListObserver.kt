/*
 * Handles the result of one load-more search request for GoodsSearchResultV2PresenterImpl. A
 * non-empty page is appended to the view, the page's sessionId and sorts are stored on the
 * presenter for the next request, and the view is told whether more pages remain. Null data, an
 * empty list, a business error and an API error all end loading more. The configuration flags from
 * the constructor are returned as given, and only ERROR_TOAST codes use this class's own toast.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchGoodsListBean
import jalvabex.common.android.prompt.toast.FTToast

class LoadMoreGoodsListObserver(
    private val apiErrorAutoToast: Boolean,
    private val supportLogin: Boolean,
    private val serverError: Boolean,
    private val presenter: GoodsSearchResultV2PresenterImpl,
    private val keywords: String
) :
    BizResultObserver<SearchGoodsListBean, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean {
        return apiErrorAutoToast
    }

    override fun isSupportLogin(): Boolean {
        return supportLogin
    }

    override fun onComplete() {
        super.onComplete()
    }

    /**
     * Returns the constructor flag whatever the throwable is.
     */
    override fun isServerError(throwable: Throwable?): Boolean {
        return serverError
    }

    override fun onBusinessError(
        code: Int,
        errMsg: String?,
        result: BaseResponse2<SearchGoodsListBean?, ExtraData?>?
    ) {
        presenter.attachedView()?.onLoadMoreEnd(false)
    }

    override fun success(result: BaseResponse2<SearchGoodsListBean?, ExtraData?>?) {
        // Only non-null data with a non-empty goods list counts as a page. Anything else falls
        // through to the end-of-list call below.
        result?.data?.also { bean ->
            bean.goodsListTypeList?.takeIf { it.isNotEmpty() }?.also { list ->

                presenter.attachedView()?.appendGoodsList(
                    keywords,
                    list
                )
                // The cursor moves forward only after a non-empty page, so an empty or failed page
                // leaves the previous values in place.
                presenter.sessionId = bean.sessionId
                presenter.sorts = bean.sorts
                if (bean.isHasNext) {
                    presenter.attachedView()?.onLoadComplete()
                } else {
                    presenter.attachedView()?.onLoadMoreEnd(false)
                }
                return
            }
        }
        // A page with no data or an empty list is treated as the end of results.
        presenter.attachedView()?.onLoadMoreEnd(false)
    }


    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.attachedView()?.onLoadMoreEnd(false)
    }

    /**
     * Only the ERROR_TOAST status code is routed to onErrorToast.
     */
    override fun isErrorToast(code: Int): Boolean {
        return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
    }

    override fun onErrorToast(msg: String?) {
        // A null message shows no toast. The application context is used, so the toast does not
        // depend on the view still being attached.
        msg?.run { FTToast.showToast(BaseApplication.getApplication(), this) }
    }

    override fun isBizCommonToast(code: Int): Boolean {
        return true
    }
}
