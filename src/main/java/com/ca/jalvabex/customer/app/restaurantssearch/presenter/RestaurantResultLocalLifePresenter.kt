/*
 * Loads the local-life search result as pages through two use cases and hands each page to the
 * view. requestLocalLifeData starts over and asks searchUseCase for the first page, adding the
 * view's cached data when asked to. loadMoreLocalLifeData sends the stored sessionId to
 * searchUseCase, or to recommendUseCase once any reply has set showRecommendList. Both success
 * paths go through updatePaging, which is the only place that state changes between requests. The
 * view may be detached at any time, so every step reads it again and stops when it is null.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.presenter

import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultLocalLifeContact
import com.ca.jalvabex.customer.app.restaurantssearch.model.LocalLifeSearchRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.ResultLocalLifeSearchUIType
import com.ca.jalvabex.domain.restaurant.search.ResultLocalLifeRecommendListUseCase
import com.ca.jalvabex.domain.restaurant.search.ResultLocalLifeSearchListUseCase
import com.ca.jalvabex.domain.restaurant.search.SearchResultAdvertisementUIModuleBean
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * 餐厅搜索结果 本地生活页面: the search result pages, followed by the recommendation pages once
 * the search has handed over to recommendations (showRecommendList).
 */
class RestaurantResultLocalLifePresenter : BasePresenter<RestaurantsResultLocalLifeContact.View>(),
    RestaurantsResultLocalLifeContact.Presenter {

    /**
     * Built on first use, with the lifecycleOwnerCompat of that moment.
     */
    private val searchUseCase by lazy { ResultLocalLifeSearchListUseCase(lifecycleOwnerCompat) }

    private val recommendUseCase by lazy { ResultLocalLifeRecommendListUseCase(lifecycleOwnerCompat) }

    /** Session of the last page, sent with the next one. */
    private var sessionId: String? = null

    /** True once the pages come from the recommendation list. */
    private var isLoadMoreForRecommend = false

    override fun requestLocalLifeData(useCacheData: Boolean) {
        val view = this.view ?: return
        // Clearing the session and the recommendation flag first means a new search never carries
        // paging state from the previous one into its first request.
        sessionId = null
        isLoadMoreForRecommend = false
        val request = LocalLifeSearchRequest(
            view.getSearchKeyword(), null, view.getEntranceSource(), isFirstPage = true
        ).apply {
            // Without useCacheData the request keeps its own default cacheData.
            if (useCacheData) {
                cacheData = view.getCacheData()
            }
        }
        searchUseCase.ktxExecute2Inner(UseCaseExecuteOption<LocalLifeSearchRequest, SearchResultAdvertisementUIModuleBean, ExtraData>().apply {
            this.request = request
            onSuccess = { refreshSuccess(it) }
            // A failed first page shows the server error view, never the empty view.
            businessError = { _, _, _ -> this@RestaurantResultLocalLifePresenter.view?.showServerError() }
            apiError = { _, _, _ -> this@RestaurantResultLocalLifePresenter.view?.showServerError() }
        })
    }

    override fun loadMoreLocalLifeData() {
        val view = this.view ?: return
        // Load-more requests omit isFirstPage and carry the session from the last reply. The
        // keyword is read again from the view.
        val request = LocalLifeSearchRequest(view.getSearchKeyword(), sessionId, view.getEntranceSource())
        // The choice is made at call time. Once switched to recommendations it stays until
        // requestLocalLifeData resets it.
        val useCase = if (isLoadMoreForRecommend) recommendUseCase else searchUseCase
        useCase.ktxExecute2Inner(UseCaseExecuteOption<LocalLifeSearchRequest, SearchResultAdvertisementUIModuleBean, ExtraData>().apply {
            this.request = request
            onSuccess = { loadMoreSuccess(it) }
            // A failed page leaves the footer ready for another load-more.
            businessError = { _, _, _ -> this@RestaurantResultLocalLifePresenter.view?.loadMoreEnd(false) }
            apiError = { _, _, _ -> this@RestaurantResultLocalLifePresenter.view?.loadMoreEnd(false) }
        })
    }

    private fun refreshSuccess(result: BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>) {
        val view = this.view ?: return
        val data = result.data
        // An empty uiList counts as no result even if poiItemList has items, and the keyword is
        // then not saved as history.
        if (data == null || data.uiList.isEmpty()) {
            view.saveHistoryKeyword(false)
            view.showEmptyView()
            return
        }
        // Paging is updated before the list is shown, so a load-more triggered by the new rows
        // already uses the new session.
        updatePaging(data)
        // History depends on poiItemList, not uiList: a reply with rows in uiList but a null
        // poiItemList is shown yet saves false.
        view.saveHistoryKeyword(!data.poiItemList.isNullOrEmpty())
        view.refreshSearchResult(data.uiList)
        // Only hasNext == true keeps load-more open; false or null passes true and ends paging.
        view.loadMoreEnd(data.hasNext != true)
    }

    private fun loadMoreSuccess(result: BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>) {
        val view = this.view ?: return
        val data = result.data
        // A page without data ends paging, unlike a failed request, which passes false.
        if (data == null) {
            view.loadMoreEnd(true)
            return
        }
        updatePaging(data)
        view.loadMoreSearchResult(data.uiList)
        view.loadMoreEnd(data.hasNext != true)
    }

    /**
     * sessionId is overwritten on every reply, even with null. The flag only ever goes from false
     * to true here, so a later reply with showRecommendList false does not switch back.
     */
    private fun updatePaging(data: SearchResultAdvertisementUIModuleBean) {
        sessionId = data.sessionId
        if (data.showRecommendList == true) {
            isLoadMoreForRecommend = true
        }
    }

    /**
     * Reports the visible local life posts and group deals of the result as one exposure event each.
     */
    override fun convertAndReportTrackerEvent(visibleList: List<MultiTypeItemData<*>>) {
        // An empty keyword is reported when the view is gone.
        val keyword = view?.getSearchKeyword() ?: ""
        // Rows of other types, or whose data is not the expected class, are dropped. For example,
        // visible rows post, banner, group deal give two events.
        val events = visibleList.mapNotNull { item ->
            when (item.type) {
                ResultLocalLifeSearchUIType.LOCAL_LIFE_POST.type -> (item.data as? LocalLifePostDataBean)?.let {
                    hashMapOf<String, Any?>(
                        "advertisementId" to (it.advertisementId ?: ""),
                        "rTraceId" to (it.rTraceId ?: ""),
                        "keyword" to keyword
                    )
                }
                ResultLocalLifeSearchUIType.GROUP_COMMODITY.type -> (item.data as? RecommendGroupCommodityDataBean)?.let {
                    hashMapOf<String, Any?>(
                        "productId" to (it.productId ?: ""),
                        "restaurantId" to (it.merchantId ?: ""),
                        "keyword" to keyword
                    )
                }
                else -> null
            }
        }.map { Pair<String, Map<String, Any?>?>(EVENT_LOCAL_LIFE_SEARCH_RESULT, it) }
        // No tracker call when no row qualifies.
        if (events.isEmpty()) {
            return
        }
        // All events go out in one call, each paired with the same event name.
        FTTracker.getInstance().trackEvent(events)
    }

    companion object {
        private const val EVENT_LOCAL_LIFE_SEARCH_RESULT = "RESTAURANT_SEARCH_RESULT"
    }
}
