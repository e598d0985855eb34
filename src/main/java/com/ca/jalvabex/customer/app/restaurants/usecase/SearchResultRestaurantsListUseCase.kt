/*
 * Builds the English search result list from up to two calls. getObserver takes the search page
 * from querySearchResult, which serves a cached InformationListBean or calls RestaurantApi, then
 * turns the response's blocks into uiModuleBeans. Only when the search succeeded, asks for
 * recommendations and a recommendation request exists does it call queryRecommend with the search
 * sessionId. merge then writes the recommendation rows and paging fields into the search response
 * object, which is what the subscriber receives.
 */
package com.ca.jalvabex.customer.app.restaurants.usecase

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurants.api.RestaurantApi
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendLineModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * English restaurant search result: the search page (or the cached first page), and, when the
 * result asks for it (needRecommend), the recommended restaurants appended after a divider
 * ("empty" row first when a filtered search found nothing). Paging then follows the
 * recommendation list (its sessionId and hasNext).
 */
class SearchResultRestaurantsListUseCase(
    private val context: Context?,
    owner: LifecycleOwner?,
) : LoadingNetUseCase<SearchResultRestaurantsListUseCase.Request, InformationListBean, ExtraData>(owner) {

    /**
     * [restaurantsRequest] the search page; [recommendRequest] the recommendation page (its
     * sessionId is set from the search result); [searchResultBaseInfo] a first page already
     * loaded with the result tabs, used instead of the search request when it is an
     * InformationListBean.
     */
    class Request @JvmOverloads constructor(
        val restaurantsRequest: RestaurantListRequestEntity?,
        val recommendRequest: PickUpRecommendRestaurantsListUseCase.Request?,
        val searchResultBaseInfo: SearchResultBaseInfo? = null,
    ) : BaseRequest() {
        val resultRequest: RestaurantListRequestEntity?
            get() = restaurantsRequest
    }

    override fun getObserver(request: Request): Observable<BaseResponse2<InformationListBean, ExtraData>> {
        return querySearchResult(request)
            .onErrorReturn {
                // Any error from the search stream becomes a response with ERROR_UNKNOWN and no
                // data, so the steps below still run, the subscriber gets a response rather than
                // an error, and the flatMap takes its else branch.
                BaseResponse2<InformationListBean, ExtraData>().apply { code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode }
            }
            .map { response ->
                response.data?.uiModuleBeans =
                    QueryRestaurantListUseCase.convertUIModule(response.data?.blocks)
                // The same response object is passed on; for a cached first page this also
                // rebuilds its uiModuleBeans from its blocks.
                response
            }
            .flatMap { searchResponse ->
                val recommendRequest = request.recommendRequest
                val data = searchResponse.data
                // All four must hold: a successful search, non-null data, needRecommend set on the
                // result, and a recommendation request from the caller; otherwise the search
                // response is emitted unchanged.
                if (searchResponse.isSuccess && data != null && data.isNeedRecommend && recommendRequest != null) {
                    // The recommendation request is changed before the call so that it carries the
                    // search's sessionId.
                    recommendRequest.setSessionId(data.sessionId)
                    // A failing recommendation call gives an empty response, which merge treats as
                    // a failure that ends paging, so the search rows are still delivered.
                    queryRecommend(recommendRequest)
                        .onErrorReturn { BaseResponse2<InformationListBean, ExtraData>() }
                        .map { recommendResponse ->
                            merge(searchResponse, recommendResponse, recommendRequest.isHaveFilter)
                            // merge has already written into searchResponse, so the recommendation
                            // response itself is dropped here.
                            searchResponse
                        }
                } else {
                    Observable.just(searchResponse)
                }
            }
    }

    private fun querySearchResult(request: Request): Observable<BaseResponse2<InformationListBean, ExtraData>> {
        // A searchResultBaseInfo that is not an InformationListBean is ignored, and the search is
        // requested from the network.
        val cached = request.searchResultBaseInfo as? InformationListBean
        if (cached != null) {
            return Observable.just(BaseResponse2<InformationListBean, ExtraData>().apply {
                code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                data = cached
            })
        }
        // With neither a cached page nor a search request, the result is an ERROR_UNKNOWN response
        // with no data, so no recommendation is asked for either.
        val entity = request.resultRequest
            ?: return Observable.just(BaseResponse2<InformationListBean, ExtraData>().apply {
                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
            })
        val api = FTRetrofitClientV3.getService(RestaurantApi::class.java)
        // The overload that takes rTraceId is used only when a non-empty trace id is present.
        return if (entity.rTraceId.isNullOrEmpty()) api.queryRestaurantList(entity) else api.queryRestaurantList(entity, entity.rTraceId)
    }

    /**
     * An empty rTraceId is passed as null, and Retrofit leaves null query parameters out of the
     * URL.
     */
    private fun queryRecommend(request: PickUpRecommendRestaurantsListUseCase.Request): Observable<BaseResponse2<InformationListBean, ExtraData>> =
        FTRetrofitClientV3.getService(EnRecommendRestaurantsApi::class.java)
            .queryRecommendRestaurantsList(request, request.rTraceId?.takeIf { it.isNotEmpty() })

    /**
     * Appends the recommendations to the search result in place. A failed or empty recommendation
     * ends paging.
     */
    private fun merge(
        searchResponse: BaseResponse2<InformationListBean, ExtraData>,
        recommendResponse: BaseResponse2<InformationListBean, ExtraData>,
        isHaveFilter: Boolean,
    ) {
        val search = searchResponse.data ?: return
        val recommend = recommendResponse.data
        val recommendUi = QueryRestaurantListUseCase.convertUIModule(recommend?.blocks)
        // Example: if the recommendation's blocks convert to no rows, it counts as empty, hasNext
        // becomes false and the search rows stay as they were.
        if (!recommendResponse.isSuccess || recommend == null || recommendUi.isEmpty()) {
            search.isHasNext = false
            return
        }
        // The rows are copied into a new list that replaces the search's list rather than changing
        // it in place; a null list counts as empty.
        val list = ArrayList<UIModuleBean>(search.uiModuleBeans ?: emptyList())
        // Example: a filtered search with 0 rows gives [empty row, divider, recommendations]; an
        // unfiltered one with 0 rows gives [divider, recommendations]; 5 rows give [5 rows,
        // divider, recommendations].
        if (list.isEmpty() && isHaveFilter) {
            list.add(UIModuleBean.createSearchEmptyModule(SearchEmptyModuleBean(true)))
        }
        val title = context?.getString(R.string.pick_up_recommendations).orEmpty()
        list.add(UIModuleBean.createRecommendLineModule(RecommendLineModuleBean(title)))
        list.addAll(recommendUi)
        search.uiModuleBeans = list
        // From here the next page follows the recommendation session and its hasNext, not those of
        // the search.
        search.sessionId = recommend.sessionId
        search.isHasNext = recommend.isHasNext
    }

    /**
     * English recommendation list of the restaurant search. The path is not known from the client
     * sources (the Chinese list uses /api/search/restaurants/takeout/search/recommend/v1).
     */
    interface EnRecommendRestaurantsApi {
        @POST("/api/search/restaurants/takeout/search/recommend/en")
        fun queryRecommendRestaurantsList(
            @Body request: PickUpRecommendRestaurantsListUseCase.Request,
            @Query("rTraceId") rTraceId: String? = null,
        ): Observable<BaseResponse2<InformationListBean, ExtraData>>
    }
}
