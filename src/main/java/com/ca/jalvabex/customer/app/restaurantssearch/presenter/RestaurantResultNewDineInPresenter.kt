/*
 * Runs a dine-in restaurant search for the attached view and pages through its results, switching
 * to a separate recommendation use case when a first-page response asks for it.
 * requestResultAndRecommendRestaurantsData loads the first page, and its success handler fills the
 * view and sets the shared sessionId, isLoadMoreForRecommend and page fields.
 * loadMoreRestaurantList reads those fields to build the next request and picks the use case.
 * Every request takes its keyword, source, theme and tab from the view, and business or API errors
 * both show the view's server error.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.presenter

import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInResultViewType
import com.ca.jalvabex.customer.app.restaurantssearch.model.MultipleDineInListData
import com.ca.jalvabex.customer.app.restaurantssearch.model.NewDineInSearchData
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsResultNewDPFragmentView
import com.ca.jalvabex.domain.restaurant.search.NewDineInListRequest
import com.ca.jalvabex.domain.restaurant.search.NewDineInRecommendListUseCase
import com.ca.jalvabex.domain.restaurant.search.NewDineInSearchResultListUseCase

class RestaurantResultNewDineInPresenter :
    RestaurantsResultTakeoutBasePresenter<RestaurantsResultNewDPFragmentView>() {

    private val searchNewResultUseCase by lazy {
        NewDineInSearchResultListUseCase(lifecycleOwnerCompat = lifecycleOwnerCompat)
    }

    private val recommendNewUseCase by lazy {
        NewDineInRecommendListUseCase(lifecycleOwnerCompat = lifecycleOwnerCompat)
    }

    override fun requestResultAndRecommendRestaurantsData(
        isEmptyFilter: Boolean,
        isShowLoading: Boolean?,
        useCacheData: Boolean,
    ) {
        val view = this.view ?: return
        resetRequestInfo()
        // The blocking loading indicator is shown only when the request is not served from cached
        // data.
        searchNewResultUseCase.showLoading = !useCacheData
        searchNewResultUseCase.ktxExecute2(UseCaseExecuteOption<NewDineInListRequest, NewDineInSearchData,ExtraData>().apply {
            request = NewDineInListRequest(
                keyword = view.paramModel?.keywordValue,
                sessionId = sessionId,
                source = view.paramModel?.source,
                curPageNo = page.toString(),
                curTabType = view.getCurrentTabType(),
                curTabBusinessList = view.getCurrentTabBusinessList(),
                themeCode = view.paramModel?.themeCode
            ).apply {
                // Only the first-page request carries the view's cache data; load-more requests
                // are built without it.
                this.cacheData = view.getCacheData()
            }
            onSuccess = { resultAndRecommendRestaurantsSuccess(it) }
            businessError = { _, _, _ -> this@RestaurantResultNewDineInPresenter.view.showServerError() }
            apiError = { _, _, _ -> this@RestaurantResultNewDineInPresenter.view.showServerError() }
        })
    }

    override fun requestFilter() {
    }

    private fun resultAndRecommendRestaurantsSuccess(result: BaseResponse2<NewDineInSearchData, ExtraData>?) {
        val view = this.view ?: return
        result?.apply {
            // A non-success response shows the server error, while a successful response whose
            // data is null or whose list is empty shows the empty search view.
            if (isSuccess) {
                data?.let {
                    if (it.uiList.isEmpty()) {
                        view.showSearchViewEmpty()
                    } else {
                        // The keyword is saved as having results only when no item in the list is
                        // an empty-view placeholder.
                        view.saveHistoryKeyword(isHaveSearchResult(it.uiList))
                        view.moveToTop()
                        view.refreshSearchResult(it.uiList)
                        view.showSpellCheck(it.spellCheckVo)
                        view.loadMoreEnd(!it.hasNextData())

                        sessionId = it.sessionId
                        // This flag decides which use case loadMoreRestaurantList calls, and only
                        // a first-page response sets it.
                        isLoadMoreForRecommend = it.needRecommend()

                        // When recommendations are needed, paging restarts at 2 for the
                        // recommendation list; otherwise it moves one step forward. For example,
                        // if page was 3, the next request asks for page 2 when recommendations are
                        // needed and page 4 when they are not.
                        page = if (isLoadMoreForRecommend) 2 else page + 1
                    }
                }?:view.showSearchViewEmpty()
            } else {
                view.showServerError()
            }
        }
    }

    override fun refreshResultAndRecommendRestaurantsData() {
    }

    /**
     * Returns false as soon as any item is an empty-view placeholder; a null or empty list returns
     * true.
     */
    private fun isHaveSearchResult(listData: List<MultipleDineInListData>?): Boolean {
        listData?.forEach {
            if (it.viewType == DineInResultViewType.EMPTY_VIEW) {
                return false
            }
        }
        return true
    }

    override fun loadMoreRestaurantList() {
        val view = this.view ?: return
        // The branch depends on the flag set by the last first-page response, so every later page
        // of the same search goes to the same use case.
        if (isLoadMoreForRecommend) {
            // Load-more requests never show the blocking loading indicator.
            recommendNewUseCase.showLoading = false
            recommendNewUseCase.ktxExecute2(UseCaseExecuteOption<NewDineInListRequest, NewDineInSearchData, ExtraData>().apply {
                request = NewDineInListRequest(
                    keyword = view.paramModel?.keywordValue,
                    sessionId = sessionId,
                    source = view.paramModel?.source,
                    curPageNo = page.toString(),
                    curTabType = view.getCurrentTabType(),
                    curTabBusinessList = view.getCurrentTabBusinessList(),
                    themeCode = view.paramModel?.themeCode
                )
                onSuccess = { loadMoreRestaurantListSuccess(it) }
                businessError = { _, _, _ -> this@RestaurantResultNewDineInPresenter.view.showServerError() }
                apiError = { _, _, _ -> this@RestaurantResultNewDineInPresenter.view.showServerError() }
            })
        } else {
            searchNewResultUseCase.showLoading = false
            searchNewResultUseCase.ktxExecute2(UseCaseExecuteOption<NewDineInListRequest, NewDineInSearchData, ExtraData>().apply {
                request = NewDineInListRequest(
                    keyword = view.paramModel?.keywordValue,
                    sessionId = sessionId,
                    source = view.paramModel?.source,
                    curPageNo = page.toString(),
                    curTabType = view.getCurrentTabType(),
                    curTabBusinessList = view.getCurrentTabBusinessList(),
                    themeCode = view.paramModel?.themeCode
                )
                onSuccess = { loadMoreRestaurantListSuccess(it) }
                businessError = { _, _, _ -> this@RestaurantResultNewDineInPresenter.view.showServerError() }
                apiError = { _, _, _ -> this@RestaurantResultNewDineInPresenter.view.showServerError() }
            })
        }
    }

    /**
     * Unlike the first-page handler, this does not check isSuccess; null data or an empty list
     * ends paging, and a non-empty page is appended to the view.
     */
    private fun loadMoreRestaurantListSuccess(response: BaseResponse2<NewDineInSearchData, ExtraData>?) {
        val view = this.view ?: return
        response?.data?.let {
            if (it.uiList.isEmpty()) {
                view.loadMoreEnd(true)
            } else {
                sessionId = it.sessionId
                // The page moves forward only after a non-empty page, so an empty response leaves
                // it unchanged.
                page++
                view.loadMoreSearchResult(it.uiList)
                view.loadMoreEnd(!it.hasNextData())
            }
        }?:view.loadMoreEnd(true)
    }
}
