/*
 * Sends the two sort/filter analytics events, an icon click and a slicer selection, through a
 * shared instance that is created lazily. Each method starts from the base parameters and adds the
 * sort/filter value and the page it came from. For a slicer selection it also adds the chosen
 * items as a JSON string, then sends everything under the matching event mark.
 */
package com.ca.jalvabex.customer.business.gioTracker

import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean
import com.ca.jalvabex.customer.utils.JsonParseUtils

class EnScreeningSortingEventTracker : BaseEventTracker() {

    companion object {
        val instance: EnScreeningSortingEventTracker by lazy { EnScreeningSortingEventTracker() }
        const val SORT_FILTER = "sortfilter"
        const val PAGE = "page"
        const val SELECTION_LIST= "selectionList"

    }

    enum class Events(val mark: String) {
        EN_SORT_FILTER_ICON_CLICK_SELECT("ENSortFilterIconClickSelect"),
        EN_SORT_FILTER_SLICER_SELECT("ENSortFilterSlicerSelect"),
        HOME("home"), SEARCH("search"), REST_LIST("restlist")
    }

    fun sendENSortFilterIconClickSelectEvent(sortfilter: String?, page: String?) {
        val params = getBaseParams()
        params.put(SORT_FILTER, sortfilter)
        params.put(PAGE,page)
        val mark = Events.EN_SORT_FILTER_ICON_CLICK_SELECT.mark
        sendEvent(mark, params)
    }

    fun sendENSortFilterSlicerSelectEvent(sortfilter: String?, page: String?, selectionList: MutableList<CategoryBean.Item>?) {
        val params = getBaseParams()
        params.put(SORT_FILTER, sortfilter)
        params.put(PAGE, page)
        // The selection list goes to parseObjectToJson without an emptiness check, so null or
        // empty lists are not filtered out here.
        params.put(SELECTION_LIST, JsonParseUtils.parseObjectToJson(selectionList))
        val mark = Events.EN_SORT_FILTER_SLICER_SELECT.mark
        sendEvent(mark, params)
    }

}
