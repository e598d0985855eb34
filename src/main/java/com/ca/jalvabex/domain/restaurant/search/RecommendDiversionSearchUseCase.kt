/*
 * Fetches a page of recommended items for a search session and turns it into a UI model of session
 * id, hasNext flag and a typed card list. getObserver sends source and sessionId, then hands the
 * response list to convertUiList. convertUiList chooses one card type per item from the first
 * payload present and adds a title card only on the first page. No error handling is added in this
 * class.
 */
package com.ca.jalvabex.domain.restaurant.search

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.RecommendDiversionRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.ResultLocalLifeSearchUIType
import com.ca.jalvabex.datasource.restaurant.search.RestaurantSearchApiService
import com.ca.jalvabex.model.restaurant.search.RecommendDiversionDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendDiversionProductData
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

import io.reactivex.Observable

class RecommendDiversionSearchUseCase(owner: LifecycleOwner?) :
    NetUseCase<RecommendDiversionRequest, RecommendDiversionUIModuleBean, ExtraData>(owner) {

    public override fun getObserver(request: RecommendDiversionRequest): Observable<BaseResponse2<RecommendDiversionUIModuleBean, ExtraData>> {
        return FTRetrofitClientV3.requestService(RestaurantSearchApiService::class.java)
            .requestRecommendDiversionList(
                mutableMapOf(
                    Pair("source", request.source),
                    Pair("sessionId", request.sessionId),
                )
            ).map {
                val baseResponse = BaseResponse2<RecommendDiversionUIModuleBean, ExtraData>()
                baseResponse.code = it.code
                baseResponse.message = it.message
                // data is cast to a nullable RecommendDiversionDataBean. A null body gives a null
                // session id, a null hasNext and an empty card list.
                baseResponse.data = RecommendDiversionUIModuleBean(
                    (it.data as RecommendDiversionDataBean?)?.sessionId,
                    (it.data as RecommendDiversionDataBean?)?.hasNext,
                    convertUiList((it.data as RecommendDiversionDataBean?)?.list, request.isLoadMore),
                )
                return@map baseResponse
            }
    }

    // Maps each recommended item to the card type of whichever payload it carries
    private fun convertUiList(recommendList: List<RecommendDiversionProductData>?, isLoadMore: Boolean = false): MutableList<MultiTypeItemData<*>> {
        val recommendUIList = mutableListOf<MultiTypeItemData<*>>()
        // Null or empty input returns an empty list, so a page with no items gets no title card
        // either.
        if (recommendList.isNullOrEmpty()) {
            return recommendUIList
        }
        // The title card heads only the first page, and load-more pages add cards without it.
        // Example: two matching items give three entries on the first page and two on a load-more
        // page.
        if (!isLoadMore) {
            recommendUIList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.RECOMMEND_TITLE_CARD.type, null))
        }
        recommendList.forEach {
            // Branch order sets the priority. An item with several payloads becomes a single card
            // for the first non-null one, and the item's traceId is written onto that payload
            // object. An item that matches no branch is dropped.
            when {
                it.lifePost != null -> {
                    it.lifePost!!.recommendTraceId = it.traceId
                    recommendUIList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.LOCAL_LIFE_POST.type, it.lifePost))
                }
                it.lifeProduct != null -> {
                    it.lifeProduct!!.recommendTraceId = it.traceId
                    recommendUIList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.GROUP_COMMODITY.type, it.lifeProduct))
                }
                it.takeawayProduct != null -> {
                    it.takeawayProduct!!.recommendTraceId = it.traceId
                    recommendUIList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.TAKE_AWAY_PRODUCT_CARD.type, it.takeawayProduct))
                }
                it.takeawayMerchant != null -> {
                    it.takeawayMerchant!!.recommendTraceId = it.traceId
                    recommendUIList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.TAKE_AWAY_MERCHANT_CARD.type, it.takeawayMerchant))
                }
                // A banner counts only when its adwareBannerList is non-empty, and it gets no
                // traceId.
                !it.banner?.adwareBannerList.isNullOrEmpty() -> {
                    recommendUIList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.AD_BANNER_CARD.type, it.banner))
                }
            }
        }
        return recommendUIList
    }

}
