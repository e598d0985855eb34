/*
 * Runs the dine-in search results list, including first load, refresh and paged loading of more
 * results. The paging state (page, sessionId, isLoadMoreForRecommend) is inherited from the base
 * presenter and is cleared by resetRequestInfo before each first load or refresh. A first load or
 * refresh goes through the search use case. Its success handler records the session, chooses the
 * source for later pages and advances the page. Load-more then calls either the recommend use case
 * or the search use case, depending on that choice. Every call builds its request from the view's
 * paramModel plus the current page and session.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.presenter

import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInResultViewType
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInSearchInfoData
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInSearchRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.MultipleDineInListData
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsResultDPFragmentView
import com.ca.jalvabex.domain.restaurant.search.DineInRecommendListUseCase
import com.ca.jalvabex.domain.restaurant.search.DineInSearchResultListUseCase

import jalvabex.common.android.prompt.toast.FTToast

/**
 * Dine in search restaurant result Presenter
 */
class RestaurantsResultDineInPresenter :
    RestaurantsResultTakeoutBasePresenter<RestaurantsResultDPFragmentView>() {
    /**
     * Both use cases are built lazily with lifecycleOwnerCompat and are shared across calls. Their
     * showLoading flag therefore has to be set again before every execute.
     */
    private val searchResultUseCase: DineInSearchResultListUseCase by lazy {
        DineInSearchResultListUseCase(
            lifecycleOwnerCompat
        )
    }
    private val recommendUseCase: DineInRecommendListUseCase by lazy {
        DineInRecommendListUseCase(lifecycleOwnerCompat)
    }

    override fun requestFilter() {

    }

    override fun requestResultAndRecommendRestaurantsData(
        isEmptyFilter: Boolean,
        isShowLoading: Boolean?,
        useCacheData: Boolean
    ) {
        if (view == null) return
        // The paging state is cleared before the request is built, so the first page is sent with
        // the reset page and sessionId rather than values left from an earlier search.
        resetRequestInfo()
        searchResultUseCase.showLoading = true
        searchResultUseCase.execute(
            createRecommendRequest(),
            object : BizResultObserver<DineInSearchInfoData, ExtraData>() {
                // API errors are toasted automatically, login handling is enabled and every
                // throwable counts as a server error. Both business and API failures then switch
                // the view to its server-error state.
                override fun isApiErrorAutoToast(): Boolean = true

                override fun isSupportLogin(): Boolean = true

                override fun isServerError(throwable: Throwable?): Boolean = true

                override fun success(result: BaseResponse2<DineInSearchInfoData, ExtraData>?) {
                    resultAndRecommendRestaurantsSuccess(result)
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<DineInSearchInfoData, ExtraData>?
                ) {
                    view?.showServerError()
                }

                override fun onApiError(
                    code: Int,
                    errMsg: String?,
                    throwable: Throwable?
                ) {
                    view?.showServerError()
                }

                // Only the ERROR_TOAST status code takes the toast path, and a null message shows
                // nothing.
                override fun isErrorToast(code: Int): Boolean =
                    code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                override fun onErrorToast(msg: String?) {
                    if (msg != null) {
                        FTToast.showToast(BaseApplication.getApplication(), msg)
                    }
                }

                override fun isBizCommonToast(code: Int): Boolean = true
            }
        )
    }

    override fun refreshResultAndRecommendRestaurantsData() {
        // This path matches the first load but has no onBusinessError or onApiError overrides.
        // Failures are therefore left to BizResultObserver's default handling instead of calling
        // showServerError.
        if (view == null) return
        resetRequestInfo()
        searchResultUseCase.showLoading = true
        searchResultUseCase.execute(
            createRecommendRequest(),
            object : BizResultObserver<DineInSearchInfoData, ExtraData>() {
                override fun isApiErrorAutoToast(): Boolean = true

                override fun isSupportLogin(): Boolean = true

                override fun isServerError(throwable: Throwable?): Boolean = true

                override fun success(result: BaseResponse2<DineInSearchInfoData, ExtraData>?) {
                    resultAndRecommendRestaurantsSuccess(result)
                }

                override fun isErrorToast(code: Int): Boolean =
                    code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                override fun onErrorToast(msg: String?) {
                    if (msg != null) {
                        FTToast.showToast(BaseApplication.getApplication(), msg)
                    }
                }

                override fun isBizCommonToast(code: Int): Boolean = true
            }
        )
    }

    /**
     * The checks run in order. A missing view or result is ignored, an unsuccessful result shows
     * the server error, and null data or an empty listData shows the empty state. No paging state
     * changes on any of these paths.
     */
    fun resultAndRecommendRestaurantsSuccess(result: BaseResponse2<DineInSearchInfoData, ExtraData>?) {
        if (view == null) return
        if (result == null) return
        if (!result.isSuccess) {
            view.showServerError()
            return
        }

        val info = result.data
        if (info == null) {
            view.showSearchViewEmpty()
            return
        }
        if (CollectionUtils.checkCollectionEmpty(info.listData)) {
            view.showSearchViewEmpty()
            return
        }
        // The history keyword is saved with a flag that is false when any returned item is an
        // EMPTY_VIEW placeholder.
        view.saveHistoryKeyword(isHaveSearchResult(info.listData))
        view.moveToTop()
        view.refreshSearchResult(info.listData)
        view.showSpellCheck(info.spellCheckVo)
        /**
         * 如果 ！hasNext = isEnd
         */
        view.loadMoreEnd(!info.hasNext)
        // sessionId is stored so that later pages go out with the same session.
        sessionId = info.sessionId
        isLoadMoreForRecommend = info.isNeedRecommend
        // When recommendations are needed, later pages come from the recommend use case starting
        // at page 2. Otherwise the search page simply advances. For example, if page was 5, a
        // plain result makes it 6, while a recommend result makes it 2.
        if (isLoadMoreForRecommend) page = 2 else page++
    }

    override fun loadMoreRestaurantList() {
        if (view == null) return
        // The flag set by the last successful first load decides which endpoint serves further
        // pages. Both endpoints get the same request shape from createRecommendRequest.
        if (isLoadMoreForRecommend) {
            // Load-more shows no blocking loader, which overrides the true set on the shared use
            // case during a first load.
            recommendUseCase.showLoading = false
            recommendUseCase.execute(createRecommendRequest(), object :
                BizResultObserver<DineInSearchInfoData, ExtraData>() {
                override fun isApiErrorAutoToast(): Boolean = true

                override fun isSupportLogin(): Boolean = true

                override fun isServerError(throwable: Throwable?): Boolean = true

                override fun success(result: BaseResponse2<DineInSearchInfoData, ExtraData>?) {
                    loadMoreRestaurantListSuccess(result)
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<DineInSearchInfoData, ExtraData>?
                ) {
                    // A failed page only tells the list that loading more failed. The page and
                    // session stay unchanged, so a retry asks for the same page.
                    view?.loadMoreFail()
                }

                override fun onApiError(
                    code: Int,
                    errMsg: String?,
                    throwable: Throwable?
                ) {
                    view?.loadMoreFail()
                }

                override fun isErrorToast(code: Int): Boolean =
                    code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                override fun onErrorToast(msg: String?) {
                    if (msg != null) {
                        FTToast.showToast(BaseApplication.getApplication(), msg)
                    }
                }

                override fun isBizCommonToast(code: Int): Boolean = true
            })
        } else {
            searchResultUseCase.showLoading = false
            searchResultUseCase.execute(
                createRecommendRequest(),
                object : BizResultObserver<DineInSearchInfoData, ExtraData>() {
                    override fun isApiErrorAutoToast(): Boolean = true

                    override fun isSupportLogin(): Boolean = true

                    override fun isServerError(throwable: Throwable?): Boolean = true

                    override fun success(result: BaseResponse2<DineInSearchInfoData, ExtraData>?) {
                        loadMoreRestaurantListSuccess(result)
                    }

                    override fun onBusinessError(
                        code: Int,
                        errMsg: String?,
                        result: BaseResponse2<DineInSearchInfoData, ExtraData>?
                    ) {
                        view?.loadMoreFail()
                    }

                    override fun onApiError(
                        code: Int,
                        errMsg: String?,
                        throwable: Throwable?
                    ) {
                        view?.loadMoreFail()
                    }

                    override fun isErrorToast(code: Int): Boolean =
                        code == ApiStatusCode.ERROR_TOAST.apiStatusCode

                    override fun onErrorToast(msg: String?) {
                        if (msg != null) {
                            FTToast.showToast(BaseApplication.getApplication(), msg)
                        }
                    }

                    override fun isBizCommonToast(code: Int): Boolean = true

                })
        }
    }

    private fun createRecommendRequest(): DineInSearchRequest {
        // Every field except page and sessionId comes from view.paramModel, and a null paramModel
        // sends those fields as null. The page number is sent as a string.
        return DineInSearchRequest(
            keyword = view.paramModel?.keyword,
            rTraceId = view.paramModel?.rTraceId,
            link = view.paramModel?.link,
            page = page.toString(),
            sessionId = sessionId,
            controlSearchSource = view.paramModel?.keywordSourceValue,
            source = view.paramModel?.source
        )
    }

    /**
     * Returns false as soon as any item is an EMPTY_VIEW placeholder. A null or empty list returns
     * true.
     */
    private fun isHaveSearchResult(listData: ArrayList<MultipleDineInListData>?): Boolean {
        listData?.forEach {
            if (it.viewType == DineInResultViewType.EMPTY_VIEW) {
                return false
            }
        }
        return true
    }

    fun loadMoreRestaurantListSuccess(response: BaseResponse2<DineInSearchInfoData, ExtraData>?) {
        if (view == null) return
        response?.data?.run {
            // An empty page ends loading without advancing the page or changing the session.
            if (this.listData.isEmpty()) {
                view.loadMoreEnd(true)
                return
            }
            // The page is advanced after each non-empty page, whichever use case supplied it.
            this@RestaurantsResultDineInPresenter.page++
            this@RestaurantsResultDineInPresenter.sessionId = this.sessionId
            view.loadMoreSearchResult(this.listData)
            view.loadMoreEnd(!this.hasNext)
            // run is inline, so this return exits the whole function. The fallback below is
            // reached only when the response or its data is null.
            return
        }
        // A null response or null data is treated as the end of the list.
        view.loadMoreEnd(true)
    }
}
