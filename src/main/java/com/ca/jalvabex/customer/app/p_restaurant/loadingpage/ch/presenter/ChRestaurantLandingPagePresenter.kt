/*
 * Loads the restaurant landing page list in pages, with the first request resetting paging and
 * later load-more calls continuing from the stored page and session id. Requests go through
 * ChLandingPageRestaurantListUseCase but are built as RestaurantLandingUseCase.Request objects
 * from the view's filter state, without area ids. The first page's observer picks the empty view,
 * the server error view or a list update, and load-more results go to
 * ChRestaurantLoadMoreRestaurantListObserver, which receives this presenter.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.usecase.ChLandingPageRestaurantListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.RestaurantLandingPageIView
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase

import jalvabex.common.android.prompt.toast.FTToast

/**
 * 描述：餐厅列表
 */
class ChRestaurantLandingPagePresenter : ChLandingPageBasePresenter() {

    private val mRestaurantListCase by lazy { ChLandingPageRestaurantListUseCase(lifecycleOwnerCompat) }

    /**
     *  request restaurant list data
     */
    override fun requestRestaurantsList(isHasFilter: Boolean) {
        // Sets page back to 1 and sessionId to an empty string, so each fresh or refiltered
        // request starts from the first page.
        resetRequestInfo()

        // The loading indicator is shown for the first page only; load-more sets it to false.
        mRestaurantListCase.showLoading = true
        mRestaurantListCase.execute(
            createRequestEntity(isHasFilter),
            object :
                BizResultObserver<MiniRestaurantListBean, ExtraData>() {
                override fun isApiErrorAutoToast(): Boolean {
                    return true
                }

                override fun isSupportLogin(): Boolean {
                    return true
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun isServerError(throwable: Throwable?): Boolean {
                    return true
                }

                // Both business and API errors show the server error view instead of the empty
                // view.
                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<MiniRestaurantListBean, ExtraData>?
                ) {
                    view?.showServerErrorView()
                }

                override fun success(result: BaseResponse2<MiniRestaurantListBean, ExtraData>?) {
                    val data = result?.data
                    // Null data and an empty restaurantList1 both lead to the empty view and leave
                    // paging unchanged.
                    if (data == null) {
                        //全部数据为空
                        view?.showAllEmptyView()
                        return
                    }
                    //restaurant data
                    val resList = data.restaurantList1
                    // The list is shown before paging moves on; after page 1, page becomes 2. A
                    // null hasNext counts as no next page, so onLoadMoreEnd receives true.
                    if (resList.isEmpty()) {
                        // 餐厅为空
                        view?.showAllEmptyView()
                        return
                    }

                    //更新餐厅列表
                    subView?.updateRestaurantListView(data.restaurantList1)
                    //更新page
                    updateRequestInfo(page + 1, data.sessionId)
                    // mView 为空时回退到空视图
                    mView?.onLoadMoreEnd(!(data.hasNext ?: false)) ?: view?.showAllEmptyView()
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    view?.showServerErrorView()
                }

                // Only the ERROR_TOAST code is handed to onErrorToast, which skips a null message.
                override fun isErrorToast(code: Int): Boolean {
                    return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
                }

                override fun onErrorToast(msg: String?) {
                    msg?.let { FTToast.showToast(BaseApplication.getApplication(), it) }
                }

                override fun isBizCommonToast(code: Int): Boolean {
                    return true
                }

            }
        )
    }

    /**
     * Selected items go into the request only when isHasFilter is true; filterV4 and link are
     * always read from the view and stay null when no view is attached.
     */
    private fun createRequestEntity(isHasFilter: Boolean): RestaurantLandingUseCase.Request {
        return RestaurantLandingUseCase.Request.Builder()
            .setPage(page)
            .setSessionId(sessionId)
            .setItems(if (isHasFilter) view?.selectedItems else null)
            .setFilterV4(view?.filterV4)
            .setLink(view?.link)
            .build()
    }

    /**
     * Paging is not reset here, so the request uses the page advanced by the last successful load.
     * Passing true includes the selected filter items.
     */
    override fun loadMoreRestaurantList() {

        mRestaurantListCase.showLoading = false
        mRestaurantListCase.execute(
            createRequestEntity(true), ChRestaurantLoadMoreRestaurantListObserver(
                hasWindowFunction = true,
                hasAds = true,
                canLoadNext = true, this, this, this
            )
        )
    }

    /**
     * Returns null unless the attached view implements RestaurantLandingPageIView, so a different
     * view silently skips the list update.
     */
    private val subView: RestaurantLandingPageIView?
        get() {
            return if (mView is RestaurantLandingPageIView) {
                mView as RestaurantLandingPageIView
            } else null
        }
}
