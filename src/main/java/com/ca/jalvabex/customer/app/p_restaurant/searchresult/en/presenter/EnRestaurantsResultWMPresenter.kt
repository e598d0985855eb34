/*
 * Drives a restaurant search result page: it loads filter options, the first page of results,
 * later pages, and exposure tracking events, and passes each outcome to the view. A refresh
 * through requestResultAndRecommendRestaurantsData resets paging, sends a combined
 * search-plus-recommend request, and uses the response's needRecommend flag to decide where later
 * pages come from. loadMoreRestaurantList reads that flag and calls either the recommend use case
 * or the search use case again. The page and sessionId fields are shared by every request builder,
 * so each request carries the paging state left by the last successful response.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.main.presenter.ConvertAndReportTrackerEventConsumer
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.EnRestaurantsResultWMContact
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.usecase.EnRestaurantsRecommendUseCase
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.usecase.RestaurantsResultAndRecommendAndFanDealsGoodsUseCase
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurants.usecase.SearchResultRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Objects
import java.util.stream.Collectors

class EnRestaurantsResultWMPresenter : BasePresenter<EnRestaurantsResultWMContact.View>(), EnRestaurantsResultWMContact.Presenter {

    companion object {
        /**
         * First page number; the refresh path resets to it, and the page after it is PAGE_NUM + 1.
         */
        private const val PAGE_NUM = 1
    }
    /**
     * Each use case is built on first use with the presenter's lifecycle owner, so it cannot be
     * used before a lifecycle owner is available.
     */
    private val restaurantFilterUseCase: RestaurantFilterUseCase by lazy { RestaurantFilterUseCase(getLifecycleOwnerCompat()) }

    private val searchResultUseCase: RestaurantsResultAndRecommendAndFanDealsGoodsUseCase by lazy { RestaurantsResultAndRecommendAndFanDealsGoodsUseCase(getLifecycleOwnerCompat()) }

    private val recommendRestaurantsUseCase: EnRestaurantsRecommendUseCase by lazy {
        EnRestaurantsRecommendUseCase(getLifecycleOwnerCompat())
    }


    /**
     * Set from needRecommend on each successful refresh; when true, load-more requests go to
     * recommendRestaurantsUseCase instead of searchResultUseCase.
     */
    private var isLoadMoreForRecommend = false

    /**
     * Page number written into the next request; it moves forward only after a successful,
     * non-empty response.
     */
    private var page = PAGE_NUM

    /**
     * Server session returned with each page and sent back with the next request; a refresh resets
     * it to an empty string.
     */
    private var sessionId: String? = null

    override fun requestFilter(pageModel: ResultListPageModel?) {
        // Filter loading runs without a loading indicator, and failures have no handlers here, so
        // the filter bar simply keeps its current state.
        restaurantFilterUseCase.showLoading = false
        val request = RestaurantFilterUseCase.Request(pageModel?.linkValue, pageModel?.keywordValue, pageModel?.shippingTypeValue)
        request.rTraceId = pageModel?.rTraceId
        restaurantFilterUseCase.ktxExecute2Inner {
            this.request = request
            onSuccess = {
                getView()?.updateRestaurantFilter(it?.data?.filterNotNull())
            }
        }
    }

    override fun requestResultAndRecommendRestaurantsData(pageModel: ResultListPageModel?, isEmptyFilter: Boolean, isRefresh: Boolean?, isShowLoading: Boolean?, useCacheData: Boolean?) {
        /**
         * 刷新状态重置页数。
         */
        resetRequestInfo()


        // The cached data comes from the view, so a refresh can supply cache content; load-more
        // requests pass null instead.
        val request = SearchResultRestaurantsListUseCase.Request(
            restaurantsRequest = createRestaurantListRequestEntity(pageModel, isEmptyFilter),
            recommendRequest = createRecommendRequestEntity(pageModel, isEmptyFilter), getView()?.getCacheData()
        )
        // A null isShowLoading means the loading indicator is shown.
        searchResultUseCase.showLoading = isShowLoading ?: true
        searchResultUseCase.ktxExecute2Inner {
            this.request = request
            onSuccess = { response ->
                val data = response?.data
                if (data != null) {
                    val informationModel = data.informationModel
                    // A response whose list is null or empty shows the empty page, and no paging
                    // state changes.
                    if (informationModel?.dataList.isNullOrEmpty().not()) {
                        getView()?.refreshSearchResult(informationModel?.dataList!!)
                        getView()?.showSpellCheck(data.spellCheckVo)
                        getView()?.loadMoreFinish(informationModel?.hasNext ?: false)
                        sessionId = informationModel?.sessionId
                        // Both branches end at page 2 after a refresh, because resetRequestInfo
                        // has already set page to 1: PAGE_NUM + 1 = 2, and 1 then incremented is
                        // also 2.
                        isLoadMoreForRecommend = data.needRecommend == true
                        if (isLoadMoreForRecommend) {
                            page = PAGE_NUM + 1
                        } else {
                            page++
                        }

                    }else {
                        getView()?.showEmptyPage()
                    }
                } else {//其他异常
                    getView()?.showServerErrorPage()
                }
            }
            // The error page appears when isRefresh is false or null; with isRefresh true, the
            // current content stays on screen.
            businessError = { code, msg, body ->
                //只有刷新的时候做处理，加载更多的时候不用处理
                if (isRefresh != true){
                    getView()?.showServerErrorPage()
                }
            }
            apiError = { code, message, error ->
                //只有刷新的时候做处理，加载更多的时候不用处理
                if (isRefresh != true){
                    getView()?.showServerErrorPage()
                }
            }
        }
    }

    override fun loadMoreRestaurantList(pageModel: ResultListPageModel?) {
        // The refresh response's needRecommend decides which source serves every later page until
        // the next refresh.
        if (isLoadMoreForRecommend) {
            val useCase = recommendRestaurantsUseCase
            useCase.showLoading = false
            // Load-more always sends the selected filter items (isEmptyFilter is false), with the
            // current page and sessionId.
            val request = createRecommendRequestEntity(pageModel, false)
            useCase.ktxExecute2Inner {
                this.request = request
                onSuccess = { response ->
                    val data = response?.data
                    val realData = if (data?.dataList.isNullOrEmpty()) null else data
                    if (realData != null) {
                        getView()?.loadMoreSearchResult(realData.dataList!!)
                        getView()?.loadMoreFinish(realData.hasNext ?: false)
                        // For example, with page at 2 the request sends page 2, and a non-empty
                        // response moves page to 3. A null sessionId in the response replaces the
                        // stored one.
                        updateRequestInfo(page + 1, realData.sessionId)
                    } else {
                        // Calling loadMoreFinish with false signals that there are no more pages.
                        // Every failure path below does the same, so a failed page cannot be
                        // retried through paging.
                        getView()?.loadMoreFinish(false)
                    }
                }
                businessError = { code, msg, body ->
                    getView()?.loadMoreFinish(false)
                }
                apiError = { code, message, error ->
                    getView()?.loadMoreFinish(false)
                }
            }
        } else {
            val useCase = searchResultUseCase
            useCase.showLoading = false
            // The recommend part of the request is rebuilt too, because this use case takes both
            // parts, but only informationModel is read from the response.
            val request = SearchResultRestaurantsListUseCase.Request(restaurantsRequest = createRestaurantListRequestEntity(pageModel, false), recommendRequest = createRecommendRequestEntity(pageModel, false), null)
            useCase.ktxExecute2Inner {
                this.request = request
                onSuccess = { response ->
                    val data = response?.data
                    val realData = if (data?.informationModel?.dataList.isNullOrEmpty()) null else data
                    if (realData != null) {
                        getView()?.loadMoreSearchResult(realData.informationModel?.dataList!!)
                        getView()?.loadMoreFinish(realData.informationModel?.hasNext ?: false)
                        updateRequestInfo(page + 1, realData.informationModel?.sessionId)
                    } else {
                        getView()?.loadMoreFinish(false)
                    }
                }
                businessError = { code, msg, body ->
                    getView()?.loadMoreFinish(false)
                }
                apiError = { code, message, error ->
                    getView()?.loadMoreFinish(false)
                }
            }
        }
    }
    /**
     * 上报item曝光事件
     */
    override fun convertAndReportTrackerEvent(visibleList: List<EnHomeInformationModuleBean>?, pageModel: ResultListPageModel?) {
        // The list is mapped on an io thread. The error callback is empty, so a failure in mapping
        // or reporting produces no visible effect.
        Observable.create<List<EnHomeInformationModuleBean>> { emitter ->
            emitter.onNext(visibleList.orEmpty())
        }.map { uIModuleBeans ->
            uIModuleBeans.stream()
                .filter { uIModuleBean-> uIModuleBean.enRestaurantNormalModel != null }
                .filter(Objects::nonNull)
                .map {
                    val normalModel = it?.enRestaurantNormalModel
                    val data = hashMapOf<String, String>()
                    // Missing string values become empty strings. Because a nullable value's
                    // toString is used, a null shippingType is sent as the text "null".
                    data["restaurantId"] = normalModel?.restaurantId ?: ""
                    data["rTraceId"] = it?.originalData?.restaurantData?.rTraceId ?: ""
                    data["shippingType"] = normalModel?.shippingType.toString()
                    data["keyword"] = pageModel?.keywordValue ?: ""
                    data["controlSource"] = pageModel?.keywordSourceValue ?: ""
                    data["storeType"] = it?.originalData?.restaurantData?.exposureStoreType?:""
                    data
                }.map {
                    // Every event uses this same event name, paired with its own parameter map.
                    Pair("RESTAURANT_SEARCH_RESULT", it)
                }.collect(Collectors.toList())
        }.subscribeOn(Schedulers.io())
            .subscribe(ConvertAndReportTrackerEventConsumer()) {}.apply {
                // The subscription is registered with the presenter so its lifetime matches the
                // presenter's other subscriptions.
                addSubscription(this)
            }
    }

    /**
     * 搜索结果+热门推荐数据请求request实体
     */
    private fun createRestaurantListRequestEntity(pageModel: ResultListPageModel?, isEmptyFilter: Boolean): RestaurantListRequestEntity {
        // The page and sessionId come from the presenter's current state, so a refresh must reset
        // them before this builder runs.
        val restaurantListRequestEntity = RestaurantListRequestEntity.Builder()
            .setShippingType(pageModel?.shippingTypeValue)//配送方式
            .setPage((page).toString())//页数
            .setSessionId(sessionId)
            .setKeyword(pageModel?.keywordValue)//keyword
            .setControlSearchSource(pageModel?.keywordSourceValue)//controlSearchSource
            .setSource(pageModel?.sourceValue)
            .setThemeCode(pageModel?.themeCode)
            .setLink(pageModel?.linkValue)
            .setItems(if (isEmptyFilter) null else getView().getSelectedItems())//Filter参数
            .setrTraceId(pageModel?.rTraceId)//rTraceId
            .build()
        return restaurantListRequestEntity
    }


    /**
     * 推荐数据请求request实体
     */
    private fun createRecommendRequestEntity(pageModel: ResultListPageModel?, isEmptyFilter: Boolean): PickUpRecommendRestaurantsListUseCase.Request {
        // Mirrors createRestaurantListRequestEntity's keyword, link, filter and paging fields, so
        // both sources page through the same query.
        val requestEntity = PickUpRecommendRestaurantsListUseCase.Request()
            .setKeyword(pageModel?.keywordValue)//keyword
            .setShippingType(pageModel?.shippingTypeValue)//配送方式
            .setLink(pageModel?.linkValue)
            .setItems(if (isEmptyFilter) null else getView().getSelectedItems())//Filter参数
            .setControlSearchSource(pageModel?.keywordSourceValue)//controlSearchSource
            .setPage((page).toString())//页数
            .setSessionId(sessionId)
            .setIsHaveFilter(!isEmptyFilter && getView().isHaveFilter())
            .setRTraceId(pageModel?.rTraceId)//rTraceId
        return requestEntity
    }


    private fun resetRequestInfo(){
        page = PAGE_NUM
        // The session is cleared to an empty string, not null, so the first request after a
        // refresh sends an empty sessionId.
        sessionId = ""
    }

    /**
     * If sessionId is omitted, it defaults to an empty string; an explicit null is stored as null.
     */
    private fun updateRequestInfo(page:Int,sessionId: String? = ""){
        this.page = page
        this.sessionId = sessionId
    }

}
