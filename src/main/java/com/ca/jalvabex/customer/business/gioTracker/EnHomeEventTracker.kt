/*
 * Reports home-page analytics events. Each method starts from the attribute map returned by the
 * inherited getBaseParams(), adds event-specific entries under the companion's key constants, and
 * hands the result with an Events mark to the inherited sendEvent. List arguments go through
 * JsonParseUtils and are stored as one string per key, while single ids, urls and titles are put
 * as given. View methods mostly carry the whole list that was shown, and click methods carry the
 * single item chosen. Callers normally use the lazily created shared instance, and the class keeps
 * no state of its own between calls.
 */
package com.ca.jalvabex.customer.business.gioTracker

import android.annotation.SuppressLint
import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams
import com.ca.jalvabex.customer.utils.JsonParseUtils

/**
 * One method per home-page event. None of them checks its arguments for null before putting them,
 * except the filter-style click methods, which drop null or empty lists.
 */
@SuppressLint("StaticFileLeak")
class EnHomeEventTracker: BaseEventTracker() {

    companion object {
        /**
         * Created on first access. Kotlin's default lazy mode is synchronized, so concurrent first
         * calls still get one object, but the public constructor lets other instances exist
         * alongside it.
         */
        val instance: EnHomeEventTracker by lazy { EnHomeEventTracker() }

        /**
         * These are the attribute keys as they appear in the sent events. A key is reused across
         * events, so REST_ID_LIST names the restaurant list in several different view events.
         */
        const val URL_LIST = "urlList"
        const val URL = "url"
        const val REST_ID_LIST = "restIDList"
        const val TYPE_ID_LIST = "typeIDList"
        /**
         * The value's mixed casing is exactly what gets reported, so editing it renames the
         * attribute in the collected data.
         */
        const val SORT_FILTER_SELECTION_LIST = "sortfilterSelectionList"
        const val REST_ID = "restID"
        const val TYPE_ID = "typeID"
        const val GOODS_ID_LIST = "goodsIDList"
        const val GOODS_ID = "goodsID"
        const val ICON_TITLE_LIST = "iconTitleList"
        const val ICON_TITLE = "iconTitle"
        const val PAGE_NUM = "pageNum"
    }

    /**
     * Each mark is the event name given to sendEvent. Where a constant's name and its mark differ,
     * only the mark reaches the event; for example, EN_HOME_LATEST_DETAILS_VIEW sends
     * "ENHomeLatestDealsView".
     */
    enum class Events(val mark: String) {
        EN_HOME_PAGE_VIEW("ENHomePageView"),
        EN_HOME_BIG_BANNER_VIEW("ENHomeBigBannerView"),
        EN_HOME_BIG_BANNER_CLICK("ENHomeBigBannerClick"),
        EN_HOME_LATEST_DETAILS_VIEW("ENHomeLatestDealsView"),
        EN_HOME_LATEST_DETAILS_CLICK("ENHomeLatestDealsClick"),
        EN_HOME_WEEKLY_POPULAR_VIEW("ENHomeWeeklyPopularView"),
        EN_HOME_WEEKLY_POPULAR_CLICK("ENHomeWeeklyPopularClick"),
        EN_HOME_CATE_RESTS_VIEW("ENHomeCateRestsView"),
        EN_HOME_CATE_RESTS_CLICK("ENHomeCateRestsClick"),
        EN_HOME_REC_RESTS_VIEW("ENHomeRecRestsView"),
        EN_HOME_REC_RESTS_CLICK("ENHomeRecRestsClick"),
        EN_HOME_REC_RESTS_VIEW_ALL_CLICK("ENHomeRecRestsViewAllClick"),
        EN_HOME_REC_PROMO_RESTS_VIEW("ENHomeRecPromoRestsView"),
        EN_HOME_REC_PROMO_RESTS_CLICK("ENHomeRecPromoRestsClick"),
        EN_HOME_REC_PROMO_RESTS_VIEW_ALL_CLICK("ENHomeRecPromoRestsViewAllClick"),
        EN_HOME_REC_CATE_RESTS_VIEW("ENHomeRecCateRestsView"),
        EN_HOME_REC_CATE_RESTS_CILCK("ENHomeRecCateRestsClick"),
        EN_HOME_REC_CATE_RESTS_VIEW_ALL_CLICK("ENHomeRecCateRestsViewAllClick"),
        EN_HOME_ICON_VIEW("ENHomeIconView"),
        EN_HOME_ICON_CLICK("ENHomeIconClick"),
        EN_HOME_ALL_RESTS_LIST_VIEW("ENHomeAllRestsListView"),
        EN_HOME_ALL_RESTS_LIST_CLICK("ENHomeAllRestsListClick")
    }

    /**
     * Uses the one-argument sendEvent, so no getBaseParams() map is built here, unlike every other
     * method in this class.
     */
    fun sendENHomePageViewEvent() {
        sendEvent(Events.EN_HOME_PAGE_VIEW.mark)
    }

    /**
     * The whole list goes through JsonParseUtils.parseObjectToJson and is stored under one key, so
     * a two-url list yields one attribute, not two.
     */
    fun sendENHomeBigBannerViewEvent(urlList: List<String>?) {
        val eventAttributes = getBaseParams().apply {
            put(URL_LIST, JsonParseUtils.parseObjectToJson(urlList))
        }
        sendEvent(Events.EN_HOME_BIG_BANNER_VIEW.mark, eventAttributes)
    }

    /**
     * The clicked url is put unconverted and may be null, whereas the view event above puts the
     * full list under URL_LIST.
     */
    fun sendENHomeBigBannerClickEvent(url: String?) {
        val eventAttributes = getBaseParams().apply {
            put(URL, url)
        }
        sendEvent(Events.EN_HOME_BIG_BANNER_CLICK.mark, eventAttributes)
    }

    /**
     * Restaurant ids and goods ids are serialised as two separate lists, and nothing checks that
     * their lengths match. Any pairing by position therefore depends on the caller keeping both
     * orders aligned.
     */
    fun sendENHomeLatestDealsViewEvent(restIdList: List<String>?, goodsIdList: List<String>?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID_LIST, JsonParseUtils.parseObjectToJson(restIdList))
            put(GOODS_ID_LIST, JsonParseUtils.parseObjectToJson(goodsIdList))
        }
        sendEvent(Events.EN_HOME_LATEST_DETAILS_VIEW.mark, eventAttributes)
    }

    /**
     * Sends the one restaurant id and goods id that were clicked, under the singular keys rather
     * than the list keys.
     */
    fun sendENHomeLatestDealsClickEvent(restId: String?, goodsId: String?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID, restId)
            put(GOODS_ID, goodsId)
        }
        sendEvent(Events.EN_HOME_LATEST_DETAILS_CLICK.mark, eventAttributes)
    }

    /**
     * Same attributes as the latest-deals view event; only the event mark differs.
     */
    fun sendENHomeWeeklyPopularViewEvent(restIdList: List<String>?, goodsIdList: List<String>?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID_LIST, JsonParseUtils.parseObjectToJson(restIdList))
            put(GOODS_ID_LIST, JsonParseUtils.parseObjectToJson(goodsIdList))
        }
        sendEvent(Events.EN_HOME_WEEKLY_POPULAR_VIEW.mark, eventAttributes)
    }

    /**
     * Mirrors sendENHomeLatestDealsClickEvent, but with this section's click mark.
     */
    fun sendENHomeWeeklyPopularClickEvent(restId: String?, goodsId: String?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID, restId)
            put(GOODS_ID, goodsId)
        }
        sendEvent(Events.EN_HOME_WEEKLY_POPULAR_CLICK.mark, eventAttributes)
    }

    /**
     * Takes one inner list per category shown, so both arguments serialise as nested arrays, for
     * example [["1","2"],["3"]] for two categories.
     */
    fun sendENHomeCateRestsViewEvent(typeIdList: List<List<String>>?,
                                     sortFilterSelectionList: List<List<ClassifyScreenRequestParams.Item>>?) {
        val eventAttributes = getBaseParams().apply {
            put(TYPE_ID_LIST, JsonParseUtils.parseObjectToJson(typeIdList))
            put(SORT_FILTER_SELECTION_LIST, JsonParseUtils.parseObjectToJson(sortFilterSelectionList))
        }
        sendEvent(Events.EN_HOME_CATE_RESTS_VIEW.mark, eventAttributes)
    }

    /**
     * Unlike the view events, a null or empty list leaves its key out entirely. With both lists
     * empty, the event carries only the base parameters.
     */
    fun sendENHomeCateRestsClickEvent(typeIDList: List<String>?,
                                      sortFilterSelectionList: List<ClassifyScreenRequestParams.Item>?) {
        val eventAttributes = getBaseParams().apply {
            if (!typeIDList.isNullOrEmpty()) {
                put(TYPE_ID_LIST, JsonParseUtils.parseObjectToJson(typeIDList))
            }
            if (!sortFilterSelectionList.isNullOrEmpty()) {
                put(SORT_FILTER_SELECTION_LIST, JsonParseUtils.parseObjectToJson(sortFilterSelectionList))
            }
        }
        sendEvent(Events.EN_HOME_CATE_RESTS_CLICK.mark, eventAttributes)
    }

    /**
     * Serialises only the restaurant ids; no goods list is attached for this section.
     */
    fun sendENHomeRecRestsViewEvent(restIdList: List<String>?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID_LIST, JsonParseUtils.parseObjectToJson(restIdList))
        }
        sendEvent(Events.EN_HOME_REC_RESTS_VIEW.mark, eventAttributes)
    }

    /**
     * Puts the single restaurant id under REST_ID, null included.
     */
    fun sendENHomeRecRestsClickEvent(restId: String?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID, restId)
        }
        sendEvent(Events.EN_HOME_REC_RESTS_CLICK.mark, eventAttributes)
    }

    /**
     * Follows the same omission rule as the category click: null or empty filter data adds no key.
     */
    fun sendENHomeRecRestsViewAllClickEvent(typeIdList: List<String>?,
                                            sortFilterSelectionList: List<ClassifyScreenRequestParams.Item>?) {
        val eventAttributes = getBaseParams().apply {
            if (!typeIdList.isNullOrEmpty()) {
                put(TYPE_ID_LIST, JsonParseUtils.parseObjectToJson(typeIdList))
            }
            if (!sortFilterSelectionList.isNullOrEmpty()) {
                put(SORT_FILTER_SELECTION_LIST, JsonParseUtils.parseObjectToJson(sortFilterSelectionList))
            }
        }
        sendEvent(Events.EN_HOME_REC_RESTS_VIEW_ALL_CLICK.mark, eventAttributes)
    }

    /**
     * Same payload as sendENHomeRecRestsViewEvent, told apart only by its mark.
     */
    fun sendENHomeRecPromoRestsViewEvent(restIdList: List<String>?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID_LIST, JsonParseUtils.parseObjectToJson(restIdList))
        }
        sendEvent(Events.EN_HOME_REC_PROMO_RESTS_VIEW.mark, eventAttributes)
    }

    fun sendENHomeRecPromoRestsClickEvent(restId: String?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID, restId)
        }
        sendEvent(Events.EN_HOME_REC_PROMO_RESTS_CLICK.mark, eventAttributes)
    }

    /**
     * Follows the same conditional-key rule as the other view-all click methods.
     */
    fun sendENHomeRecPromoRestsViewAllClickEvent(typeIdList: List<String>?,
                                                 sortFilterSelectionList: List<ClassifyScreenRequestParams.Item>?) {
        val eventAttributes = getBaseParams().apply {
            if (!typeIdList.isNullOrEmpty()) {
                put(TYPE_ID_LIST, JsonParseUtils.parseObjectToJson(typeIdList))
            }
            if (!sortFilterSelectionList.isNullOrEmpty()) {
                put(SORT_FILTER_SELECTION_LIST, JsonParseUtils.parseObjectToJson(sortFilterSelectionList))
            }
        }
        sendEvent(Events.EN_HOME_REC_PROMO_RESTS_VIEW_ALL_CLICK.mark, eventAttributes)
    }

    fun sendENHomeRecCateRestsViewEvent(restIdList: List<String>?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID_LIST, JsonParseUtils.parseObjectToJson(restIdList))
        }
        sendEvent(Events.EN_HOME_REC_CATE_RESTS_VIEW.mark, eventAttributes)
    }

    fun sendENHomeRecCateRestsClickEvent(restId: String?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID, restId)
        }
        // The constant is spelled CILCK, but the name sent is its mark, "ENHomeRecCateRestsClick".
        sendEvent(Events.EN_HOME_REC_CATE_RESTS_CILCK.mark, eventAttributes)
    }

    fun sendENHomeRecCateRestsViewAllClickEvent(typeIdList: List<String>?,
                                                sortFilterSelectionList: List<ClassifyScreenRequestParams.Item>?) {
        val eventAttributes = getBaseParams().apply {
            if (!typeIdList.isNullOrEmpty()) {
                put(TYPE_ID_LIST, JsonParseUtils.parseObjectToJson(typeIdList))
            }
            if (!sortFilterSelectionList.isNullOrEmpty()) {
                put(SORT_FILTER_SELECTION_LIST, JsonParseUtils.parseObjectToJson(sortFilterSelectionList))
            }
        }
        sendEvent(Events.EN_HOME_REC_CATE_RESTS_VIEW_ALL_CLICK.mark, eventAttributes)
    }

    /**
     * Urls and titles are serialised as two independent JSON lists, so a title is matched to its
     * url only by position.
     */
    fun sendENHomeIconViewEvent(urlList: List<String>?, iconTitleList: List<String>?) {
        val eventAttributes = getBaseParams().apply {
            put(URL_LIST, JsonParseUtils.parseObjectToJson(urlList))
            put(ICON_TITLE_LIST, JsonParseUtils.parseObjectToJson(iconTitleList))
        }
        sendEvent(Events.EN_HOME_ICON_VIEW.mark, eventAttributes)
    }

    /**
     * Puts the single url and title of the tapped icon, each unconverted.
     */
    fun sendENHomeIconClickEvent(url: String?, iconTitle: String?) {
        val eventAttributes = getBaseParams().apply {
            put(URL, url)
            put(ICON_TITLE, iconTitle)
        }
        sendEvent(Events.EN_HOME_ICON_CLICK.mark, eventAttributes)
    }

    /**
     * The page number arrives as a string and is put as given, while the restaurant ids on that
     * page are serialised to JSON.
     */
    fun sendENHomeAllRestsListViewEvent(restIdList: List<String>?, pageNum: String?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID_LIST, JsonParseUtils.parseObjectToJson(restIdList))
            put(PAGE_NUM, pageNum)
        }
        sendEvent(Events.EN_HOME_ALL_RESTS_LIST_VIEW.mark, eventAttributes)
    }

    /**
     * Puts only the clicked restaurant id; no page number goes with it.
     */
    fun sendENHomeAllRestsListClickEvent(restId: String?) {
        val eventAttributes = getBaseParams().apply {
            put(REST_ID, restId)
        }
        sendEvent(Events.EN_HOME_ALL_RESTS_LIST_CLICK.mark, eventAttributes)
    }

}
