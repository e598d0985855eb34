/*
 * Builds analytics payloads for the store list screen and hands them to the inherited sendEvent.
 * Each send method starts from the params returned by getBaseParams, adds typeID plus
 * event-specific fields such as restaurant ids, goods ids, sort and filter values, then calls
 * sendEvent with an event mark. Some methods take the mark from the caller and return early when
 * it is null or empty, while others fix the mark themselves. Nullable text fields mostly become
 * empty strings, and list fields are sent as JSON array strings.
 */
package com.ca.jalvabex.customer.business.gioTracker

import com.ca.jalvabex.customer.bean.RecommendedDishesBean
import com.ca.jalvabex.customer.utils.JsonParseUtils
import com.google.gson.Gson
import org.json.JSONObject

class StoreListEventTracker: BaseEventTracker() {

    /**
     * Each mark is the event name passed to sendEvent; sendBrowseEvent and sendStoreListClickEvent
     * compare the caller's mark against these to decide whether anything is sent.
     */
    enum class Events(val mark: String) {
        RESTS_LIST_VIEW("RestsListView"),
        RESTS_LIST_REC_GOODS_VIEW("RestsListRecGoodsView"),
        RESTS_LIST_REC_GOODS_CLICK("RestsListRecGoodsClick"),
        RESTS_LIST_CLICK("RestsListClick")
    }

    companion object {
        /**
         * The sort select, filter select and filter tab methods use these strings as their fixed
         * marks instead of taking one from the caller.
         */
        const val RESTS_LIST_SORT_SELECTOR_CLICK = "RestsListSortSlicerClick"
        const val RESTS_LIST_FILTER_SELECTOR_CLICK = "RestsListFilterSlicerClick"
        const val RESTS_LIST_SORT_SELECT = "RestsListSortSlicerSelect"
        const val RESTS_LIST_FILTER_SELECT = "RestsListFilterSlicerSelect"
        const val RESTS_LIST_FILTER_TAB_CLICK = "RestsListSortcutFilterClick"

        const val KEY_DELIVERY_LIST_CLICK_SORT_FEATURED = "featured"//推荐排序
        const val KEY_DELIVERY_LIST_CLICK_SORT_POPULAR = "popular"//销量排序
        const val KEY_DELIVERY_LIST_CLICK_SORT_NEARBY = "nearby"//距离排序

        const val KEY_DELIVERY_LIST_CLICK_FILTER_PICKUP = "pickup"//自取
        const val KEY_DELIVERY_LIST_CLICK_FILTER_FULL_REDUCTION = "spendsave"//满减
        const val KEY_DELIVERY_LIST_CLICK_FILTER_FIRST_ORDER = "firstorder"//新手专享
        const val KEY_DELIVERY_LIST_CLICK_FILTER_OFF = "discountforall"//折扣

        /**
         * Private payload keys shared by the send methods below.
         */
        private const val SORT = "sort"
        private const val FILTER = "filter"
        private const val DELIVERY_METHOD = "deliveryMethod"
        private const val TYPE_ID = "typeID"
        private const val REST_ID = "restID"
        private const val REST_ID_LIST = "restIDList"

        /**
         * Shared instance created on first access; Kotlin's default lazy initialises it under
         * synchronisation.
         */
        val instance: StoreListEventTracker by lazy { StoreListEventTracker() }
    }

    /**
     * Unlike the other methods, typeId goes into the params as given, with no empty-string
     * substitution.
     */
    fun sendStoreListPageBrowseEvent(typeId: String?, restIdList: List<String>) {
        val baseParams = getBaseParams()
        baseParams.put(TYPE_ID, typeId)
        baseParams.put(REST_ID_LIST, JsonParseUtils.parseObjectToJson(restIdList))

        sendEvent(Events.RESTS_LIST_VIEW.mark, baseParams)
    }

    /**
     * Returns without sending when the mark is null or empty or data is null, and any mark other
     * than RESTS_LIST_REC_GOODS_VIEW also sends nothing.
     */
    fun <T> sendBrowseEvent(eventMark: String?, typeId: String, data: T?) {
        if (eventMark.isNullOrEmpty()) {
            return
        }

        if (data == null) {
            return
        }

        val gson = Gson()
        when (eventMark) {
            Events.RESTS_LIST_REC_GOODS_VIEW.mark -> {
                // For this mark the caller must pass a list of RecommendedDishesBean as data.
                val thisData = (data as List<RecommendedDishesBean>?)!!
                val restIdList = ArrayList<Int>()
                val goodsIdList = ArrayList<Int>()
                // Both lists keep bean order and duplicates, so beans (adable_id 7, id 1) and
                // (adable_id 7, id 2) give restIDList "[7,7]" and goodsIDList "[1,2]".
                thisData.forEach { bean ->
                    restIdList.add(bean.adable_id)
                    goodsIdList.add(bean.id)
                }

                val baseParams = getBaseParams()
                baseParams.put(REST_ID_LIST, gson.toJson(restIdList))
                baseParams.put("goodsIDList", gson.toJson(goodsIdList))
                baseParams.put(TYPE_ID, typeId)

                sendEvent(eventMark, baseParams)
            }
            else -> {}
        }
    }

    fun sendRecGoodsClickEvent(eventMark: String?, typeId: String?, bean: RecommendedDishesBean?) {
        if (eventMark.isNullOrEmpty()) {
            return
        }

        if (bean == null) {
            return
        }

        val baseParams = getBaseParams()
        // Null or empty typeId is sent as "" so the key is always present.
        baseParams.put(TYPE_ID, if (typeId.isNullOrEmpty()) "" else typeId)
        baseParams.put(REST_ID, bean.adable_id.toString())
        baseParams.put("goodsID", bean.id.toString())

        sendEvent(eventMark, baseParams)
    }

    /**
     * Only the RESTS_LIST_CLICK mark builds and sends a payload; other non-empty marks are
     * ignored.
     */
    fun sendStoreListClickEvent(eventMark: String?, typeId: String?, restID: Int, sort: String?, filter: Array<String>?, deliveryMethod: String?) {
        if (eventMark.isNullOrEmpty()) {
            return
        }

        when (eventMark) {
            Events.RESTS_LIST_CLICK.mark -> {
                val baseParams = getBaseParams()
                baseParams.put(TYPE_ID, if (typeId.isNullOrEmpty()) "" else typeId)
                baseParams.put(REST_ID, restID.toString())
                baseParams.put(SORT, if (sort.isNullOrEmpty()) "" else sort)
                // Null and empty arrays both serialise to "[]", so the filter field always holds a
                // JSON array string.
                if (filter == null || filter.isEmpty()) {
                    val emptyList = ArrayList<String>()
                    baseParams.put(FILTER, Gson().toJson(emptyList))
                } else {
                    baseParams.put(FILTER, Gson().toJson(filter))
                }
                baseParams.put(DELIVERY_METHOD, if (deliveryMethod.isNullOrEmpty()) "" else deliveryMethod)

                sendEvent(eventMark, baseParams)
            }
            else -> {}
        }
    }

    /**
     * 顶部点击事件
     */
    fun sendRestsListSelectorClickEvent(eventMark: String?, typeId: String?) {
        if (eventMark.isNullOrEmpty()) {
            return
        }

        val baseParams = getBaseParams()
        baseParams.put(TYPE_ID, if (typeId.isNullOrEmpty()) "" else typeId)

        sendEvent(eventMark, baseParams)
    }

    /**
     * The mark is fixed to RESTS_LIST_SORT_SELECT; null or empty sort and typeId become "".
     */
    fun sendRestsListSortSelectEvent(sort: String?, typeId: String?) {
        val baseParams = getBaseParams()
        baseParams.put(SORT, if (sort.isNullOrEmpty()) "" else sort)
        baseParams.put(TYPE_ID, if (typeId.isNullOrEmpty()) "" else typeId)

        sendEvent(RESTS_LIST_SORT_SELECT, baseParams)
    }

    fun sendRestsListFilterSelectEvent(filter: List<String>?, typeId: String?) {
        val baseParams = getBaseParams()
        val t = filter ?: ArrayList()
        // The key expands to "filterList", and a null list is sent as "[]".
        baseParams.put("${FILTER}List", Gson().toJson(t))
        baseParams.put(TYPE_ID, if (typeId.isNullOrEmpty()) "" else typeId)

        sendEvent(RESTS_LIST_FILTER_SELECT, baseParams)
    }


    fun sendRestsListFilterTabClickEvent(filter: String?, typeId: String?) {
        val baseParams = getBaseParams()
        // Sends a single filter string rather than a list, under the plain filter key.
        baseParams.put(FILTER, if (filter.isNullOrEmpty()) "" else filter)
        baseParams.put(TYPE_ID, if (typeId.isNullOrEmpty()) "" else typeId)

        sendEvent(RESTS_LIST_FILTER_TAB_CLICK, baseParams)
    }
}
