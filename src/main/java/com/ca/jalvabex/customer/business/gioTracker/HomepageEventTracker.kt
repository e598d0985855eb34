/*
 * Reports home page view and click events: a caller passes an Events mark and the object shown or
 * tapped, and the matching when branch turns it into a payload built on getBaseParams() before
 * sendEvent. Browse payloads carry a Gson JSON array of link URLs or restaurant and goods ids;
 * click payloads carry one url, restID or icon title. Each branch casts the object to the type its
 * mark expects.
 */
package com.ca.jalvabex.customer.business.gioTracker

import com.ca.jalvabex.customer.bean.ALineOfTwoImgBean
import com.ca.jalvabex.customer.bean.CountDownBean
import com.ca.jalvabex.customer.bean.GoodsDetailsBean
import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBean
import com.ca.jalvabex.customer.bean.ListTemplate.BrandRecommendBean
import com.ca.jalvabex.customer.bean.RestaurantsBean
import com.google.gson.Gson

/**
 * 类描述：首页事件追踪上报
 */
class HomepageEventTracker : BaseEventTracker() {
    companion object {
        /**
         * Shared tracker, built on first access; Kotlin's lazy synchronizes that first creation by
         * default.
         */
        val instance: HomepageEventTracker by lazy { HomepageEventTracker() }

        private const val ICON_TITLE = "iconTitle"
    }

    /**
     * mark is the event name sent to sendEvent and the value the when branches compare against, so
     * callers pass Events.X.mark.
     */
    enum class Events(val mark: String) {
        HOME_PAGE_VIEW("HomePageView"),

        HOME_BIG_BANNER_VIEW("HomeBigBannerView"),
        HOME_BIG_BANNER_CLICK("HomeBigBannerClick"),
        HOME_SMALL_BANNER_VIEW("HomeSmallBannerView"),
        HOME_SMALL_BANNER_CLICK("HomeSmallBannerClick"),

        HOME_COUNTDOWN_BANNER_VIEW("HomeCountdownBannerView"),
        HOME_COUNTDOWN_BANNER_CLICK("HomeCountdownBannerClick"),
        HOME_LATEST_DEALS_VIEW("HomeLatestDealsView"),
        HOME_LATEST_DEALS_CLICK("HomeLatestDealsClick"),
        HOME_WEEKLY_POPULAR_VIEW("HomeWeeklyPopularView"),
        HOME_WEEKLY_POPULAR_CLICK("HomeWeeklyPopularClick"),

        HOME_DOUBLE_BANNER_VIEW("HomeDoubleBannerView"),
        HOME_DOUBLE_BANNER_CLICK("HomeDoubleBannerClick"),

        HOME_CHAIN_RESTS_VIEW("HomeChainRestsView"),
        HOME_CHAIN_RESTS_CLICK("HomeChainRestsClick"),

        HOME_REC_RESTS_VIEW("HomeRecRestsView"),
        HOME_REC_RESTS_CLICK("HomeRecRestsClick"),

        HOME_POPULAR_LIST_VIEW("HomePopularListView"),
        HOME_POPULAR_LIST_CLICK("HomePopularListClick"),

        HOME_FEATURED_LIST_VIEW("HomeFeaturedListView"),
        HOME_FEATURED_LIST_CLICK("HomeFeaturedListClick"),

        HOME_NEAREST_LIST_VIEW("HomeNearestListView"),
        HOME_NEAREST_LIST_CLICK("HomeNearestListClick"),

        HOME_ICON_CLICK("HomeIconClick"),
        HOME_ALL_RESTS_ICON_CLICK("HomeAllRestsIconClick"),
    }

    fun sendHomePageBrowseEvent() {
        sendEvent(Events.HOME_PAGE_VIEW.mark)
    }

    /**
     * Nothing is sent when the mark is null or empty, when obj is null, or when the mark has no
     * branch below, which covers the home page view and the popular, featured and nearest list
     * views; an obj of the wrong type throws ClassCastException at the cast.
     */
    fun <T> sendBrowseEvent(eventMark: String?, obj: T?) {
        if (eventMark.isNullOrEmpty() || obj == null) return
        var mJsonObj = getBaseParams()
        when (eventMark) {
            Events.HOME_BIG_BANNER_VIEW.mark, Events.HOME_SMALL_BANNER_VIEW.mark -> {
                val urlListStr = getUrlListStrFromBanner(obj as AdvertBannerBean)
                mJsonObj.put("urlList", urlListStr)
            }
            Events.HOME_COUNTDOWN_BANNER_VIEW.mark -> {
                val urlListStr = getUrlListStrFromCountDownBanner(obj as CountDownBean)
                mJsonObj.put("urlList", urlListStr)
            }
            Events.HOME_CHAIN_RESTS_VIEW.mark -> {
                val urlListStr = getUrlListStrFromBrandRecommend(obj as BrandRecommendBean)
                mJsonObj.put("urlList", urlListStr)
            }
            Events.HOME_DOUBLE_BANNER_VIEW.mark -> {
                val urlListStr = getUrlListStrFromDoubleBanner(obj as ALineOfTwoImgBean)
                mJsonObj.put("urlList", urlListStr)
            }
            Events.HOME_LATEST_DEALS_VIEW.mark,
            Events.HOME_WEEKLY_POPULAR_VIEW.mark, -> {
                // These two branches replace the base params object with the one returned by the
                // id helper, so the payload is whatever that helper builds.
                mJsonObj = getRestIdsAndGoodsIdsJsonObj(obj as List<GoodsDetailsBean>)
            }
            Events.HOME_REC_RESTS_VIEW.mark -> {
                mJsonObj = getRestIdsJsonObj(obj as List<RestaurantsBean>)
            }
            else -> return
        }
        sendEvent(eventMark, mJsonObj)
    }

    /**
     * Same gating as sendBrowseEvent: a null or empty mark, a null obj, or an unlisted mark such
     * as HOME_ALL_RESTS_ICON_CLICK or any view mark sends nothing.
     */
    fun <T> sendClickEvent(eventMark: String?, obj: T?) {
        if (eventMark.isNullOrEmpty() || obj == null) return
        var mJsonObj = getBaseParams()
        when (eventMark) {
            Events.HOME_BIG_BANNER_CLICK.mark,
            Events.HOME_SMALL_BANNER_CLICK.mark,
            Events.HOME_COUNTDOWN_BANNER_CLICK.mark,
            Events.HOME_DOUBLE_BANNER_CLICK.mark,
            -> {
                val url = obj as String
                mJsonObj.put("url", url.ifEmpty { "" })
            }
            Events.HOME_CHAIN_RESTS_CLICK.mark -> {
                // Builds the same form as getUrlListStrFromBrandRecommend, so obj "12" reports
                // "#/restaurants/type/12" and matches the URL in the chain view event.
                val url = "#/restaurants/type/" + (obj as String)
                mJsonObj.put("url", url)
            }
            Events.HOME_LATEST_DEALS_CLICK.mark,
            Events.HOME_WEEKLY_POPULAR_CLICK.mark,
            -> {
                mJsonObj = getRestIdAndGoodsIdJsonObj(obj as GoodsDetailsBean)
            }
            Events.HOME_REC_RESTS_CLICK.mark,
            Events.HOME_POPULAR_LIST_CLICK.mark,
            Events.HOME_FEATURED_LIST_CLICK.mark,
            Events.HOME_NEAREST_LIST_CLICK.mark,
            -> {
                // All four restaurant click marks share one payload: the base params plus the
                // restaurant id as a string under restID.
                mJsonObj.put(
                    "restID",
                    (obj as RestaurantsBean).id.toString()
                )
            }
            Events.HOME_ICON_CLICK.mark -> {
                val text = obj as String
                mJsonObj.put(ICON_TITLE, text.ifEmpty { "" })
            }
            else -> return
        }
        sendEvent(eventMark, mJsonObj)
    }

    /**
     * list is not checked for null here; it goes straight to getRestIdsJsonObj, whose result is
     * the payload, and any non-empty mark is accepted.
     */
    fun sendHomePageStoreListBrowseEvent(eventMark: String?, list: List<RestaurantsBean>?) {
        if (eventMark.isNullOrEmpty()) return
        val mJsonObj = getRestIdsJsonObj(list)
        sendEvent(eventMark, mJsonObj)
    }

    fun sendNormalEvent(eventMark: String?) {
        if (eventMark.isNullOrEmpty()) return
        sendEvent(eventMark)
    }

    /**
     * One entry per detail, in order, with a null or empty link kept as "" so positions still line
     * up; details with links "a" and null give ["a",""], and a null value gives "[]".
     */
    private fun getUrlListStrFromDoubleBanner(aLineOfTwoImgBean: ALineOfTwoImgBean): String {
        val urlList: MutableList<String> = mutableListOf()
        aLineOfTwoImgBean.value?.let {
            it.detail.forEach { detail ->
                val url = detail.link
                urlList.add(if (url.isNullOrEmpty()) "" else url)
            }
        }
        return Gson().toJson(urlList)
    }

    /**
     * Yields at most one entry: a null value gives "[]", and a value with an empty link gives
     * [""].
     */
    private fun getUrlListStrFromCountDownBanner(countDownBean: CountDownBean): String {
        val urlList: MutableList<String> = mutableListOf()
        countDownBean.value?.let {
            val url = it.link
            urlList.add(if (url.isNullOrEmpty()) "" else url)
        }
        return Gson().toJson(urlList)
    }

    /**
     * Each detail's detail field is appended to the restaurant type path; a null value or a null
     * detail list gives "[]".
     */
    private fun getUrlListStrFromBrandRecommend(brandRecommendBean: BrandRecommendBean): String {
        val urlList: MutableList<String> = mutableListOf()
        brandRecommendBean.value?.let {
            it.detail?.forEach { detail ->
                val url = "#/restaurants/type/" + detail.detail
                urlList.add(url)
            }
        }
        return Gson().toJson(urlList)
    }

}
