/*
 * Loads the restaurant-and-goods landing page list in pages. A first request resets paging and
 * shows a loading indicator, and each later load-more call reuses the page and session id that the
 * previous successful page stored through updateRequestInfo. Both paths build their request from
 * the current view state plus the area ids held in ApplicationMemory. The first page's own
 * observer chooses between the empty view, the server error view and a list update, while
 * load-more results go to ChRestaurantAndGoodLoadMoreRestaurantListObserver.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.RestaurantAndGoodLandingPageIView
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean

import jalvabex.common.android.prompt.toast.FTToast

/**
 * 描述：餐厅及商品落地页
 */
class ChRestaurantAndGoodLandingPagePresenter : ChLandingPageBasePresenter() {

    private val mRestaurantListCase by lazy { RestaurantLandingUseCase(lifecycleOwnerCompat) }

    /**
     *  request restaurant list data
     */
    override fun requestRestaurantsList(isHasFilter: Boolean) {
        // Starts over at page 1 with a blank session id, so a new or refiltered search never
        // continues from an earlier page.
        resetRequestInfo()

        // Only the first page shows a loading indicator; loadMoreRestaurantList turns it off.
        mRestaurantListCase.showLoading = true
        mRestaurantListCase.execute(
            createRequestEntity(isHasFilter),
            object :
                BizResultObserver<RestaurantLandingPageBean, ExtraData>() {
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

                // Business errors and API errors both replace the page with the server error view,
                // never the empty view.
                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<RestaurantLandingPageBean, ExtraData>?
                ) {
                    view?.showServerErrorView()
                }

                override fun success(result: BaseResponse2<RestaurantLandingPageBean, ExtraData>?) {
                    val data = result?.data
                    // A missing body and an empty module list both count as no results, and
                    // neither advances paging.
                    if (data == null) {
                        //全部数据为空
                        view?.showAllEmptyView()
                        return
                    }
                    //restaurant data
                    val resList = data.uiModuleBeans
                    // Only a non-empty list moves paging on: after page 1 succeeds, page becomes 2
                    // and the server's sessionId is kept for the next load-more request.
                    if (resList.isEmpty()) {
                        // 餐厅为空
                        view?.showAllEmptyView()
                        return
                    }
                    //更新page
                    updateRequestInfo(page + 1, data.sessionId)
                    //更新餐厅列表
                    subView?.updateRestaurantListView(data.uiModuleBeans)
                    // mView 为空时回退到空视图
                    mView?.onLoadMoreEnd(!data.isHasNext) ?: view?.showAllEmptyView()
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    view?.showServerErrorView()
                }

                // Only the ERROR_TOAST status code goes to onErrorToast, and a null message shows
                // no toast.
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
     * Selected items are sent only when isHasFilter is true. filterV4 and link are read from the
     * view on each call, so a null view leaves them null, while both area ids still come from
     * ApplicationMemory.
     */
    private fun createRequestEntity(isHasFilter: Boolean): RestaurantLandingUseCase.Request {
        return RestaurantLandingUseCase.Request.Builder()
            .setPage(page)
            .setSessionId(sessionId)
            .setItems(if (isHasFilter) view?.selectedItems else null)
            .setFilterV4(view?.filterV4)
            .setLink(view?.link)
            .setAreaId(ApplicationMemory.getInstance().areaId)
            .setTopSpeedAreaId(ApplicationMemory.getInstance().speedyAreaId)
            .build()
    }

    /**
     * Does not reset paging, so it asks for the page and session id left by the last successful
     * page. It always passes true, so selected filter items are included, and it hands this
     * presenter to the observer three times.
     */
    override fun loadMoreRestaurantList() {

        mRestaurantListCase.showLoading = false
        mRestaurantListCase.execute(
            createRequestEntity(true), ChRestaurantAndGoodLoadMoreRestaurantListObserver(
                hasWindowFunction = true,
                hasAds = true,
                canLoadNext = true, this, this, this
            )
        )
    }

    /**
     * Null when the attached view does not implement RestaurantAndGoodLandingPageIView; the list
     * update is then skipped without error.
     */
    private val subView: RestaurantAndGoodLandingPageIView?
        get() {
            return if (mView is RestaurantAndGoodLandingPageIView) {
                mView as RestaurantAndGoodLandingPageIView
            } else null
        }
}
