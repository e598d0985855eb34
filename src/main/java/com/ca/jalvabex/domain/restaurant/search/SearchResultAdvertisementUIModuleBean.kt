package com.ca.jalvabex.domain.restaurant.search

import com.ca.jalvabex.model.restaurant.search.RecommendDiversionProductData
import com.ca.jalvabex.customer.app.restaurantssearch.model.ResultLocalLifeSearchUIType
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchResultAdvertisementData
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * One page of the local-life search result as the list shows it: the server's paging fields and
 * items, and [uiList], the rows built from them. sessionId and hasNext are replaced when the
 * recommendations are appended.
 */
data class SearchResultAdvertisementUIModuleBean(
    var hasNext: Boolean?,
    val showRecommendList: Boolean?,
    var sessionId: String?,
    val poiItemList: List<RecommendDiversionProductData>?,
    val uiList: MutableList<MultiTypeItemData<*>>
)

/**
 * One row per item, typed by the payload it carries; the first non-null payload wins, in the order
 * post, group product, takeaway product, takeaway merchant, banner (kept only with at least one
 * banner entry), as the recommend-diversion list does. An item with none is dropped. Titles and
 * dividers are not added here.
 */
internal fun buildUiList(data: SearchResultAdvertisementData): MutableList<MultiTypeItemData<*>> {
    val uiList = mutableListOf<MultiTypeItemData<*>>()
    data.poiItemList?.forEach {
        when {
            it.lifePost != null -> {
                it.lifePost!!.recommendTraceId = it.traceId
                uiList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.LOCAL_LIFE_POST.type, it.lifePost))
            }
            it.lifeProduct != null -> {
                it.lifeProduct!!.recommendTraceId = it.traceId
                uiList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.GROUP_COMMODITY.type, it.lifeProduct))
            }
            it.takeawayProduct != null -> {
                it.takeawayProduct!!.recommendTraceId = it.traceId
                uiList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.TAKE_AWAY_PRODUCT_CARD.type, it.takeawayProduct))
            }
            it.takeawayMerchant != null -> {
                it.takeawayMerchant!!.recommendTraceId = it.traceId
                uiList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.TAKE_AWAY_MERCHANT_CARD.type, it.takeawayMerchant))
            }
            !it.banner?.adwareBannerList.isNullOrEmpty() -> {
                uiList.add(MultiTypeItemData(ResultLocalLifeSearchUIType.AD_BANNER_CARD.type, it.banner))
            }
        }
    }
    return uiList
}
