/*
 * Handles the result of a refresh search for GoodsSearchResultV2PresenterImpl. Every outcome first
 * dismisses the loading indicator that refreshGoodsList showed. A non-empty result replaces the
 * list, stores sessionId and sorts for load more, and reports whether more pages exist. Business
 * and API errors clear the list and call onRefreshFail, while an empty or missing result clears
 * the list but still reports the load as complete.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchGoodsListBean
import jalvabex.common.android.prompt.toast.FTToast

class RefreshGoodsListObserver(
    private val apiErrorAutoToast: Boolean,
    private val supportLogin: Boolean,
    private val serverError: Boolean,
    private val presenter: GoodsSearchResultV2PresenterImpl,
    private val keywords: String
) : BizResultObserver<SearchGoodsListBean, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean {
        return apiErrorAutoToast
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

    override fun onBusinessError(
        code: Int,
        errMsg: String?,
        result: BaseResponse2<SearchGoodsListBean?, ExtraData?>?
    ) {
        // A business error clears the list rather than keeping stale results from a previous
        // keyword.
        presenter.attachedView()?.dismissLoading()
        presenter.attachedView()?.updateGoodsList(
            null,
            null
        )
        presenter.attachedView()?.onRefreshFail()
    }

    override fun success(result: BaseResponse2<SearchGoodsListBean?, ExtraData?>?) {
        presenter.attachedView()?.dismissLoading()
        // Set from keywords only when data is present.
        var keyWords: String? = null
        result?.data?.also { bean ->
            keyWords = keywords
            bean.goodsListTypeList?.takeIf { it.isNotEmpty() }?.also { list ->
                presenter.attachedView()?.updateGoodsList(
                    keyWords,
                    list
                )
                // Seeds the cursor for the first load-more request. The presenter cleared it
                // before this refresh.
                presenter.sessionId = bean.sessionId
                presenter.sorts = bean.sorts
                if (bean.isHasNext) {
                    presenter.attachedView()?.onLoadComplete()
                } else {
                    presenter.attachedView()?.onLoadMoreEnd(false)
                }
                return
            }
            // Data arrived but the list is empty: the list is cleared and the load counts as
            // complete, not failed, so the view is not put into its refresh-failure state.
            presenter.attachedView()?.updateGoodsList(
                null,
                null
            )
            presenter.attachedView()?.onLoadComplete()
            return
        }
        // A response with null data is handled the same as an empty list.
        presenter.attachedView()?.updateGoodsList(
            null,
            null
        )
        presenter.attachedView()?.onLoadComplete()
    }


    /**
     * Same steps as onBusinessError, so network and server failures look the same to the view.
     */
    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.attachedView()?.dismissLoading()
        presenter.attachedView()?.updateGoodsList(
            null,
            null
        )
        presenter.attachedView()?.onRefreshFail()
    }

    override fun isErrorToast(code: Int): Boolean {
        return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
    }

    override fun onErrorToast(msg: String?) {
        msg?.run { FTToast.showToast(BaseApplication.getApplication(), this) }
    }

    /**
     * Always true, whatever the code.
     */
    override fun isBizCommonToast(code: Int): Boolean {
        return true
    }
}
