/*
 * Reports search page analytics for three actions: a tap on all categories, a results page being
 * shown, and a tap on a single result. A lazily created shared instance handles every call. Each
 * method starts from the base parameters, adds the search context and sends it under its event's
 * mark. The view and click events share the keyword, the delivery method and the optional category
 * and sort/filter fields.
 */
package com.ca.jalvabex.customer.business.gioTracker

import android.text.TextUtils
import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams
import com.ca.jalvabex.customer.utils.JsonParseUtils

class EnSearchPageEventTracker : BaseEventTracker() {

    companion object {
        val instance: EnSearchPageEventTracker by lazy { EnSearchPageEventTracker() }

        const val TYPE_IDLIST = "typeIDList"
        const val TYPE_ID = "typeID"
        const val KEYWORD = "keyword"
        const val REST_ID = "restID"
        const val GOODS_ID = "goodsID"
        const val DELIVERY_METHOD = "deliveryMethod"
        const val SORT_FILTER_SELECTIONLIST = "sortfilterSelectionList"
        const val PAGE_NUM = "pageNum"
        const val REST_ID_LIST = "restIDList"
    }

    enum class Events(val mark: String) {
        EN_SEARCH_ALL_CATEGORIES_CLICK("ENSearchAllCategoriesClick"),
        EN_SEARCH_RESULTS_VIEW("ENSearchResultsView"),
        EN_SEARCH_RESULTS_CLICK("ENSearchResultsClick"),

    }

    fun sendENSearchAllCategoriesClickEvent(typeIdList: MutableList<String>?) {

        val params = getBaseParams()
        // Unlike the view and click events, this always puts the category list and does not check
        // it for emptiness first.
        params.put(TYPE_IDLIST, JsonParseUtils.parseObjectToJson(typeIdList))
        val mark = Events.EN_SEARCH_ALL_CATEGORIES_CLICK.mark
        sendEvent(mark,params)
    }

    /**
     * The page number and the restaurant IDs shown on that page are always put, so the event
     * records which results appeared for the keyword.
     */
    fun sendENSearchResultsViewEvent(keyword: String?, pageNum: String?, restIdList: MutableList<String>?, shoppingType: String,
                                     typeIDList: List<String>?, sortFilterSelectionList: List<ClassifyScreenRequestParams.Item>?) {

        val params = getBaseParams()
        params.put(KEYWORD, keyword)
        params.put(PAGE_NUM, pageNum)
        params.put(REST_ID_LIST, JsonParseUtils.parseObjectToJson(restIdList))
        // shoppingType is non-null, so deliveryMethod is present on every view and click event.
        params.put(DELIVERY_METHOD,shoppingType)
        // Category IDs and sort/filter selections are optional: a null or empty list leaves its
        // key absent.
        if (!typeIDList.isNullOrEmpty())
        {
            params.put(TYPE_IDLIST, JsonParseUtils.parseObjectToJson(typeIDList))
        }

        if (!sortFilterSelectionList.isNullOrEmpty())
        {
            params.put(SORT_FILTER_SELECTIONLIST, JsonParseUtils.parseObjectToJson(sortFilterSelectionList))
        }
        sendEvent(Events.EN_SEARCH_RESULTS_VIEW.mark, params)
    }

    fun sendENSearchResultsClickEvent(keyword: String?, restId: String?, goodsId: String?, shoppingType: String,
                                      typeIDList: List<String>?, sortFilterSelectionList: List<ClassifyScreenRequestParams.Item>?) {

        val params = getBaseParams()
        params.put(KEYWORD, keyword)
        params.put(REST_ID, restId)
        // TextUtils.isEmpty is true for both null and "", so goodsID is added only when goodsId
        // has at least one character. restID is put unconditionally.
        if(!TextUtils.isEmpty(goodsId))
        {
         params.put(GOODS_ID,goodsId)
        }
        params.put(DELIVERY_METHOD,shoppingType)
        if (!typeIDList.isNullOrEmpty())
        {
            params.put(TYPE_IDLIST, JsonParseUtils.parseObjectToJson(typeIDList))
        }

        if (!sortFilterSelectionList.isNullOrEmpty())
        {
            params.put(SORT_FILTER_SELECTIONLIST, JsonParseUtils.parseObjectToJson(sortFilterSelectionList))
        }
        sendEvent(Events.EN_SEARCH_RESULTS_CLICK.mark, params)
    }

}
