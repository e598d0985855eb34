/*
 * Builds the first page of the goods search as one observable. It runs the keyword search, and
 * when that yields fewer than two rows it chains a keyword-less recommendation request through the
 * same search use case and merges both into one row list. Errors from either request become
 * data-less responses with an unknown-error code, so the chain keeps going instead of failing. The
 * result carries a LoadMoreGoodsStyle that tells the presenter which list later pages should
 * continue. The same request object is changed between the two calls, so on the recommendation
 * path the caller's instance ends up with the recommend settings.
 */
package com.ca.jalvabex.customer.app.p_goods.search.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchResultListBean
import com.ca.jalvabex.customer.app.p_goods.group.usecase.FanDealsGoodsRequestSource
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanDealsSearchGoodsResultUseCase
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingGroupGoodsRequest
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsGoodsSearchGoodsListBean
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsGoodsSearchUIModuleBean
import com.ca.jalvabex.customer.app.p_goods.search.model.LoadMoreGoodsStyle

import io.reactivex.Observable

/**
 * 商品搜索、商品推荐合并链式请求
 */
class FanDealsGoodsSearchResultAndRecommendUseCase constructor(
    owner: LifecycleOwner
) : LoadingNetUseCase<LandingGroupGoodsRequest, FanDealsGoodsSearchGoodsListBean, ExtraData>(owner) {

    /**
     * Serves both the search and the recommendation request; created lazily with this use case's
     * lifecycle owner.
     */
    private val landingFanDealsSearchGoodsResultUseCase by lazy {
        LandingFanDealsSearchGoodsResultUseCase(owner)
    }

    override fun getObserver(request: LandingGroupGoodsRequest):
            Observable<BaseResponse2<FanDealsGoodsSearchGoodsListBean, ExtraData>> {
        // Set here rather than by the caller, so the first request is always a search whatever
        // source the request arrived with.
        request.source = FanDealsGoodsRequestSource.SEARCH.source//用source区分搜索请求和推荐请求
        return landingFanDealsSearchGoodsResultUseCase.requestLandingFanDealsSearchGoodsResultObserver(request)
            .onErrorReturn {
                // An error becomes a response without data, which gives zero search rows and so
                // leads into the recommendation branch instead of ending the stream.
                BaseResponse2<LandingFanDealsSearchGoodsResultBean, ExtraData>().apply {
                    code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                }
            }
            .flatMap { searchResponse ->
                val searchResult = searchResponse.data
                val response = BaseResponse2<FanDealsGoodsSearchGoodsListBean, ExtraData>()
                // The search response's code is kept on every path, including when recommendations
                // fill the data.
                response.code = searchResponse.code
                val searchResultList = createSearchResultModule(searchResult?.list, true)
                // Rows are counted after nulls are dropped, and two or more are enough. For
                // example, a search returning one deal gives one row and still triggers
                // recommendations.
                if (searchResultList.size >= 2) {
                    response.data = FanDealsGoodsSearchGoodsListBean(
                        searchResult?.hasNext,
                        searchResult?.sessionId,
                        searchResultList,
                        LoadMoreGoodsStyle.SEARCH_RESULT
                    )
                    Observable.just(response)
                } else {//搜索结果不足时，请求推荐的商品列表
                    // Clearing the keyword turns the same endpoint into a recommendation query.
                    request.keyword = null//移除keyword再请求
                    request.sessionId = response.data?.sessionId
                    request.source = FanDealsGoodsRequestSource.SEARCH_RECOMMEND.source
                    getRecommendGoodsListObserver(request)
                        .onErrorReturn {
                            BaseResponse2<LandingFanDealsSearchGoodsResultBean, ExtraData>().apply {
                                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                            }
                        }
                        .map { recommendResponse ->
                            val recommendResult = recommendResponse.data
                            // Recommendations are merged whenever the raw list is non-empty. A
                            // list holding only nulls passes this check and yields the marker rows
                            // with no recommended rows.
                            if (!recommendResult?.list.isNullOrEmpty()) {
                                val recommendResultList = createSearchResultModule(recommendResult?.list, false)
                                val concatModuleList = mutableListOf<FanDealsGoodsSearchUIModuleBean>()
                                // With no search rows, the list opens with a cellType 2 row and
                                // then a cellType 3 row. Otherwise the search rows come first and
                                // only the cellType 3 row separates them from recommendations. For
                                // example, one search deal and three recommended deals give
                                // cellTypes 0, 3, 1, 1, 1.
                                if (searchResultList.isEmpty()) {
                                    concatModuleList.add(FanDealsGoodsSearchUIModuleBean(
                                        cellType = 2
                                    ))
                                    concatModuleList.add(FanDealsGoodsSearchUIModuleBean(
                                        cellType = 3
                                    ))
                                    concatModuleList.addAll(recommendResultList)
                                } else {
                                    concatModuleList.addAll(searchResultList)
                                    concatModuleList.add(FanDealsGoodsSearchUIModuleBean(
                                        cellType = 3
                                    ))
                                    concatModuleList.addAll(recommendResultList)
                                }
                                // Paging state and session now follow the recommendation response,
                                // so load-more continues that list.
                                response.data = FanDealsGoodsSearchGoodsListBean(
                                    recommendResult?.hasNext,
                                    recommendResult?.sessionId,
                                    concatModuleList,
                                    LoadMoreGoodsStyle.RECOMMEND
                                )
                                response
                            } else {
                                // Without recommendations the first page ends here: hasNext is
                                // forced to false and the search rows, possibly none, are returned
                                // still marked RECOMMEND.
                                response.data = FanDealsGoodsSearchGoodsListBean(
                                    false,
                                    searchResult?.sessionId,
                                    searchResultList,
                                    LoadMoreGoodsStyle.RECOMMEND
                                )
                                response
                            }
                        }
                }
            }
    }

    /**
     * Recommendations come from the same search endpoint: the request has no keyword and the
     * SEARCH_RECOMMEND source (set by the caller above), as the presenter's load-more does.
     */
    private fun getRecommendGoodsListObserver(request: LandingGroupGoodsRequest):
            Observable<BaseResponse2<LandingFanDealsSearchGoodsResultBean, ExtraData>> {
        return landingFanDealsSearchGoodsResultUseCase.requestLandingFanDealsSearchGoodsResultObserver(request)
    }

    /**
     * Null items are dropped. Flash-sale items become the seckill row carrying flashSale; other
     * items carry fanDeal as a search-result row, or as a recommended-goods row when
     * isSearchResult is false (FanDealsGoodsSearchAdapter's view types).
     */
    private fun createSearchResultModule(
        list: List<LandingFanDealsSearchResultListBean?>?,
        isSearchResult: Boolean
    ): MutableList<FanDealsGoodsSearchUIModuleBean> {
        val moduleList = mutableListOf<FanDealsGoodsSearchUIModuleBean>()
        list?.filterNotNull()?.forEach { fanDealGoodsBean ->
            if (fanDealGoodsBean.isFlashSaleType()) {
                moduleList.add(
                    FanDealsGoodsSearchUIModuleBean(
                        cellType = 4,//FanDealsGoodsSearchAdapter.SECKILL_TYPE
                        cellData = fanDealGoodsBean.flashSale
                    )
                )
            } else {
                moduleList.add(
                    FanDealsGoodsSearchUIModuleBean(
                        //FanDealsGoodsSearchAdapter.RESULT_GOODS_TYPE / RECOMMEND_GOODS_TYPE
                        cellType = if (isSearchResult) 0 else 1,
                        cellData = fanDealGoodsBean.fanDeal
                    )
                )
            }
        }
        return moduleList
    }
}
