package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchResultBusinessInfo
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerInfoBean
import com.google.gson.Gson

/**
 * Business type of the takeout tab; its first page is ChSearchResultRestaurantListBean (Chinese
 * site) or InformationListBean (English site, SearchResultBusinessInfo.foreign == true).
 */
private const val BIZ_TYPE_TAKEOUT = 1

/**
 * Result of ChSearchResultTabAndBannerUseCase: the business tabs of the search result (each may
 * carry the first page of its result, BizTypeMenuData.searchResult) and the two banners.
 */
class ChRestaurantSearchTabAndBannerZipBean(
    val bizTabList: List<BizTypeMenuData?>?,
    /** The in-store (local life) banner, already dropped when a takeout result hides it. */
    val inStoreBanner: SearchResultLocalLifeTopBannerInfoBean?,
    val fanDealsSearchResultBean: LandingFanDealsSearchGoodsResultBean?,
) {
    val fanDealsSearchGoodsBannerModel: LandingFanDealsSearchGoodsResultBean?
        get() = fanDealsSearchResultBean

    val restaurantInStoreBannerModel: SearchResultLocalLifeTopBannerInfoBean?
        get() = inStoreBanner

    /** The first page of the selected tab, cached so the tab's page does not request it again. */
    val selectedSearchResultData: SearchResultBaseInfo?
        get() = getSelectBizTabBean(bizTabList)?.searchResult?.data

    /** Set when the keyword leads straight to one page (e.g. a brand): the result page opens it. */
    val redirectUrlLink: String?
        get() = getChTakeOutData(bizTabList)?.redirectUrl
}

/**
 * The tab's first result page, parsed from BizTypeMenuData.searchResultJson
 * (SearchResultDataDeserializer); null when absent, of an unknown type or malformed.
 */
val BizTypeMenuData.searchResult: SearchResultBusinessInfo?
    get() {
        val json = searchResultJson?.takeIf { it.isJsonObject } ?: return null
        return try {
            searchResultGson.fromJson(json, SearchResultBusinessInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

private val searchResultGson: Gson by lazy { Gson() }

/**
 * The selected tab: the first one that came with its result page, else the first tab.
 */
fun getSelectBizTabBean(bizTabList: List<BizTypeMenuData?>?): BizTypeMenuData? {
    val tabs = bizTabList?.filterNotNull() ?: return null
    return tabs.firstOrNull { it.searchResult != null } ?: tabs.firstOrNull()
}

/**
 * Business type of the selected tab (1 takeout, 2/3 dine-in, 5 local life); 1 when there are no
 * tabs, so the takeout page is shown.
 */
fun getSelectBizTab(bizTabList: List<BizTypeMenuData?>?): Int =
    getSelectBizTabBean(bizTabList)?.bizTypeValue ?: BIZ_TYPE_TAKEOUT

@JvmName("getSelectBizTabOf")
fun List<BizTypeMenuData?>?.getSelectBizTab(): Int = getSelectBizTab(this)

/** The Chinese-site takeout first page carried by the takeout tab, if any. */
fun getChTakeOutData(bizTabList: List<BizTypeMenuData?>?): ChSearchResultRestaurantListBean? =
    bizTabList?.firstNotNullOfOrNull { tab ->
        tab?.searchResult?.takeIf { it.type == BIZ_TYPE_TAKEOUT }?.data as? ChSearchResultRestaurantListBean
    }

/** The English-site takeout first page carried by the takeout tab, if any. */
fun getEnTakeOutData(bizTabList: List<BizTypeMenuData?>?): InformationListBean? =
    bizTabList?.firstNotNullOfOrNull { tab ->
        tab?.searchResult?.takeIf { it.type == BIZ_TYPE_TAKEOUT }?.data as? InformationListBean
    }
