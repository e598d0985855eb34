/*
 * Builds search analytics events, such as results viewed, a result clicked and the
 * favorite-restaurant block viewed or clicked, and sends them through the inherited sendEvent.
 * Each public method starts from getBaseParams, adds its own fields with fallback values for
 * missing input, then sends under a mark from the nested Events enum or one the caller gives.
 * Callers share one lazily created instance.
 */
package com.ca.jalvabex.customer.business.gioTracker

import android.text.TextUtils
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean
import com.ca.jalvabex.customer.bean.HelpMeBuyBean
import com.ca.jalvabex.customer.bean.RestaurantsBean
import com.ca.jalvabex.customer.utils.JsonParseUtils
import com.google.gson.Gson
import org.json.JSONObject

class SearchEventTracker : BaseEventTracker() {

    companion object {
        //属性
        const val KEYWORD = "keyword"
        const val TYPEID = "typeID"
        const val TYPEID_ID_LIST = "typeIDList"
        const val DELIVERYMETHOD = "deliveryMethod"

        val instance: SearchEventTracker by lazy { SearchEventTracker() }
    }

    /**
     * Sends SearchResultsView; pageNum and keyword go in as given, with no fallback.
     */
    fun sendResultBrowseEvent(
        keyword: String?,
        restIDList: List<String>?,
        typeIDList: List<String>?,
        pageNum: String?,
        deliveryMethod: String?
    ) {
        val baseParams = getBaseParams()
        baseParams.put(KEYWORD, keyword)
        // restIDList is always sent: a null or empty list becomes the literal string "[]",
        // anything else the JsonParseUtils serialization.
        if (restIDList.isNullOrEmpty()) {
            baseParams.put("restIDList", "[]")
        } else {
            baseParams.put("restIDList", JsonParseUtils.parseObjectToJson(restIDList))
        }
        // Unlike restIDList, the typeIDList key is left out entirely when the list is null or
        // empty.
        if (!typeIDList.isNullOrEmpty()){
            baseParams.put(TYPEID_ID_LIST, JsonParseUtils.parseObjectToJson(typeIDList))
        }
        baseParams.put("pageNum", pageNum)
        // A null or empty deliveryMethod is sent as "-1", the same fallback sendResultClickEvent
        // uses.
        if (!TextUtils.isEmpty(deliveryMethod)) {
            baseParams.put(DELIVERYMETHOD, deliveryMethod)
        } else
            baseParams.put(DELIVERYMETHOD, "-1")
        sendEvent(Events.SEARCH_RESULTS_VIEW.mark, baseParams)
    }

    fun sendSearchPageFavoriteRestsViewEvent(resultdata: List<RestaurantBean>?) {
        // Ids are gathered as Ints and serialized with Gson, so restaurants with ids 3 and 7 give
        // "[3,7]", while null or empty data gives "[]".
        var list = arrayListOf<Int>()
        if (!resultdata.isNullOrEmpty()) {
            resultdata.forEach { it ->
                list.add(it.id)
            }
        }
        val baseParams = getBaseParams()
        baseParams.put("restIDList", Gson().toJson(list))
        sendEvent(Events.SEARCH_PAGE_FAVORITERESTS_VIEW.mark, baseParams)
    }


    /**
     * Sends SearchPageFavoriteRestsClick; the id is sent as its string form, or as null when
     * absent.
     */
    fun sendSearchPageFavoriteRestsClick(id: Int?) {
        val baseParams = getBaseParams()
        baseParams.put("restID", id?.toString())
        sendEvent(Events.SEARCH_PAGE_FAVORITERESTS_CLICK.mark, baseParams)
    }

    fun sendSearchPageMoreFavoriteRestsClick() {
        val baseParams = getBaseParams()
        sendEvent(Events.SEARCH_PAGE_MOREFAVORITERESTS_CLICK.mark, baseParams)
    }

    /**
     * The caller picks the mark, for example SEARCH_RESULTS_CLICK's; a null or empty mark sends
     * nothing.
     */
    fun sendResultClickEvent(
        eventMark: String?,
        restId: Int,
        goodId: String?,
        keyword: String?,
        deliveryMethod: String?,
        typeIDList: List<String>?
    ) {
        if (eventMark.isNullOrEmpty()) {
            return
        }
        val baseParams = getBaseParams()
        baseParams.put("restID", restId.toString())
        // Fallbacks differ per field: a missing goodsID becomes "-1" but a missing keyword becomes
        // "".
        baseParams.put("goodsID", if (goodId.isNullOrEmpty()) "-1" else goodId)
        baseParams.put(KEYWORD, if (keyword.isNullOrEmpty()) "" else keyword)
        if (!typeIDList.isNullOrEmpty()){
            baseParams.put(TYPEID_ID_LIST, JsonParseUtils.parseObjectToJson(typeIDList))
        }
        baseParams.put(
            DELIVERYMETHOD,
            if (deliveryMethod.isNullOrEmpty()) "-1" else deliveryMethod
        )
        sendEvent(eventMark, baseParams)
    }

    private fun getRestId(json: String?): Int {
        if (json.isNullOrEmpty()) {
            return -1
        }
        var restId = -1
        when (JsonParseUtils.getValueByKeyFromJson(json, "kind")) {
            "Market" -> {
                restId =
                    JsonParseUtils.parseObjectJson(json, HelpMeBuyBean::class.java)?.id ?: restId
            }
            else -> {
                restId =
                    JsonParseUtils.parseObjectJson(json, RestaurantsBean::class.java)?.id ?: restId
            }
        }
        return restId
    }

    /**
     * Each mark is the event name passed to sendEvent.
     */
    enum class Events(val mark: String) {
        SEARCH_RESULTS_VIEW("SearchResultsView"),
        SEARCH_RESULTS_CLICK("SearchResultsClick"),

        SEARCH_PAGE_FAVORITERESTS_VIEW("SearchPageFavoriteRestsView"),
        SEARCH_PAGE_FAVORITERESTS_CLICK("SearchPageFavoriteRestsClick"),
        SEARCH_PAGE_MOREFAVORITERESTS_CLICK("SearchPageMoreFavoriteRestsClick")
    }

}
