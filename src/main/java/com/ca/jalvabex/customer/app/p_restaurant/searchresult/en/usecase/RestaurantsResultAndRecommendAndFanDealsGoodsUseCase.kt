/*
 * Loads a restaurant search result and, when the result asks for it, appends recommended
 * restaurants to the same list. getObserver takes the search result either from cached base info
 * that is an InformationListBean or from RestaurantListUseCase, then converts it into an
 * EnRestaurantsResultModel. For a successful response flagged for recommendations, it passes the
 * search session id into the recommend request and queries PickUpRecommendRestaurantsListUseCase.
 * It then changes the search model's list, session id and has-next flag in place. Every other
 * response passes through unchanged.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModel
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.usecase.RestaurantListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.ktx.enRestaurantsResultConvertData
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.EnRestaurantsResultType
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.model.EnRestaurantsResultModel
import com.ca.jalvabex.customer.app.pickupv2.model.PickUpRestaurantsListBean
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendLineModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean
import com.ca.jalvabex.customer.app.restaurants.usecase.SearchResultRestaurantsListUseCase
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo

import io.reactivex.Observable

/**
 * description:获取搜索结果和Recommend
 */
class RestaurantsResultAndRecommendAndFanDealsGoodsUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<SearchResultRestaurantsListUseCase.Request, EnRestaurantsResultModel, ExtraData>(
        owner
    ) {

    //通过use case获取搜索结果数据
    private val queryRestaurantListUseCase =
        RestaurantListUseCase(owner, RestaurantCommonApiRepository())

    //获取推荐餐厅列表
    private val pickUpRecommendRestaurantsListUseCase = PickUpRecommendRestaurantsListUseCase(owner)

    override fun getObserver(request: SearchResultRestaurantsListUseCase.Request): Observable<BaseResponse2<EnRestaurantsResultModel, ExtraData>> {

        val searchResultRequest = request.resultRequest
        val recommendRequest = request.recommendRequest
        val cacheData = request.searchResultBaseInfo
        // When data is null, the model gets a null converted result and a null needRecommend, so
        // the flatMap below does not fetch recommendations. Search items are converted with the
        // marker "0".
        return getSearchResultObservable(searchResultRequest!!, cacheData).map {
            BaseResponse2<EnRestaurantsResultModel, ExtraData>().also { response ->
                val model = EnRestaurantsResultModel(
                    it.data?.let { result ->
                        enRestaurantsResultConvertData(result, "0")
                    },
                    needRecommend = it.data?.isNeedRecommend,
                    spellCheckVo = it.data?.spellCheckVo
                )
                // Code, message and data are copied into this response.
                response.code = it.code
                response.message = it.message
                response.data = model
            }
        }.flatMap {
            if (it.isSuccess) {
                if (it.data?.needRecommend == true) {
                    // The recommend query reuses the search session id. A successful recommend
                    // reply later replaces that id with its own.
                    recommendRequest?.setSessionId(it.data?.informationModel?.sessionId)
                    pickUpRecommendRestaurantsListUseCase.queryRecommendRestaurantsList(
                        recommendRequest
                    )
                        // A failed recommend request becomes a failed response, so the search
                        // items are kept.
                        .onErrorReturn {
                            BaseResponse2<PickUpRestaurantsListBean, ExtraData>().apply {
                                // Only the code is set, so the data stays null. The map below then
                                // takes the else branch, because the check on restaurantItems
                                // fails for null data.
                                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                            }
                        }
                        .map { recommend ->
                            if (recommend.isSuccess && !recommend.data?.restaurantItems.isNullOrEmpty()) {
                                // This is the search model's own list, so recommend rows are
                                // appended after the search rows in the response built above. If
                                // the list is null, every add below does nothing.
                                val recommendDataList =
                                    it.data?.informationModel?.dataList

                                //搜索结果为空且带筛选条件时，先插入空结果提示
                                if (recommendDataList.isNullOrEmpty()
                                    && recommendRequest?.isHaveFilter == true
                                ) {
                                    // isNullOrEmpty is also true for a null list, but the safe
                                    // call adds nothing then, so the hint only lands in an empty,
                                    // non-null list.
                                    recommendDataList?.add(
                                        EnHomeInformationModuleBean(
                                            EnRestaurantsResultType.SEARCH_EMPTY.type,
                                            SearchEmptyModuleBean(
                                                true
                                            ),
                                            null
                                        )
                                    )
                                }

                                // In this branch, a divider row titled with the
                                // pick_up_recommendations string is added before any recommend
                                // rows.
                                recommendDataList?.add(
                                    EnHomeInformationModuleBean(
                                        EnRestaurantsResultType.RECOMMEND_LINE.type,
                                        RecommendLineModuleBean(
                                            FTApplication.application.resources
                                                .getString(R.string.pick_up_recommendations)
                                        ),
                                        null
                                    )
                                )

                                // Recommend items are converted with the marker "1", unlike the
                                // "0" used for search items.
                                val recommendList =
                                    if (recommend.data != null && recommend.data?.restaurantItems != null) {
                                        enRestaurantsResultConvertData(
                                            recommend.data?.restaurantItems!!,
                                            "1"
                                        )
                                    } else {
                                        null
                                    }

                                if (!recommendList.isNullOrEmpty()) {
                                    recommendDataList?.addAll(
                                        recommendList
                                    )
                                }
                                // Paging state now comes from the recommend reply. Its session id
                                // replaces the search id, and a missing has-next flag counts as
                                // false.
                                it.data?.informationModel?.sessionId =
                                    recommend.data?.sessionId
                                it.data?.informationModel?.isHasNext = recommend.data?.isHasNext ?: false
                                it
                            } else {
                                // Without usable recommendations, has-next is forced to false,
                                // overriding what the search reply reported.
                                it.data?.informationModel?.isHasNext = false
                                it
                            }

                        }
                } else {
                    // A successful search that does not need recommendations is emitted unchanged.
                    Observable.just(it)
                }
            } else {
                // A failed search response is passed on as-is, with no recommend call.
                Observable.just(it)
            }
        }
    }

    /**
     * A synthetic success response is built from the cache only when the cache is an
     * InformationListBean, with no network call and no message. A null cache or any other cache
     * type falls back to the search query.
     */
    private fun getSearchResultObservable(
        searchResultRequest: RestaurantListRequestEntity,
        cacheData: SearchResultBaseInfo?
    ): Observable<BaseResponse2<InformationListBean, ExtraData>> {
        if (cacheData != null && cacheData is InformationListBean) {
            return Observable.just(
                BaseResponse2<InformationListBean, ExtraData>().also { response ->
                    response.data = cacheData
                    response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                }
            )
        } else {
            return queryRestaurantListUseCase.queryInformationListObserver(searchResultRequest)
        }
    }

    /**
     * Pairs a search request with a recommend request under one BaseRequest.
     */
    data class Request(
        val resultRequest: RestaurantListRequestEntity,
        val recommendRequest: PickUpRecommendRestaurantsListUseCase.Request
    ) : BaseRequest()
}
