/*
 * Builds and sends the restaurant-list view analytics event through one shared instance, which is
 * created lazily on first access. The method adds category IDs, sort/filter selections, the page
 * number and the restaurant IDs to the base parameters, turns the list values into JSON strings
 * with JsonParseUtils, and passes the result to sendEvent under the event's mark.
 */
package com.ca.jalvabex.customer.business.gioTracker

import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams
import com.ca.jalvabex.customer.utils.JsonParseUtils

class EnRestaurantsListEventTracker : BaseEventTracker() {

    companion object {
        val instance: EnRestaurantsListEventTracker by lazy { EnRestaurantsListEventTracker() }

        const val TYPE_ID_LIST = "typeIDList"
        const val SORT_FILTER_SELECTION_LIST = "sortfilterSelectionList"
        const val PAGE_NUM = "pageNum"
        const val REST_ID_LIST = "restIDList"
    }

    enum class Events(val mark: String) {
        EN_RESTS_LIST_VIEW("ENRestsListView"),

    }

    fun sendENRestsListViewEvent(typeIdList: List<String>?, sortfilterSelectionList: List<ClassifyScreenRequestParams.Item>?,
                                 pageNum: String?, restIdList: MutableList<String>?) {

        val params = getBaseParams()
        // The category and selection lists are added only when they hold elements, so a null or
        // empty list leaves its key out. pageNum and restIdList are put on every call, even when
        // null.
        if (!typeIdList.isNullOrEmpty()) {
            params.put(TYPE_ID_LIST, JsonParseUtils.parseObjectToJson(typeIdList))
        }
        if (!sortfilterSelectionList.isNullOrEmpty()) {
            params.put(SORT_FILTER_SELECTION_LIST, JsonParseUtils.parseObjectToJson(sortfilterSelectionList))
        }

        params.put(PAGE_NUM, pageNum)
        params.put(REST_ID_LIST, JsonParseUtils.parseObjectToJson(restIdList))
        val mark = Events.EN_RESTS_LIST_VIEW.mark
        sendEvent(mark, params)
    }

}
