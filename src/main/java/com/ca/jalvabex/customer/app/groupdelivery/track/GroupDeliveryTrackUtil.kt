/*
 * Reports group delivery analytics events from the store page and the group delivery landing page
 * to the event server that AnalyticsManager returns. Each method builds a new JSONObject, so no
 * state carries over between events and the methods can be called in any order. Every payload
 * carries deviceType 0. Some methods add an optional type, and the date-change event also adds a
 * day gap.
 */
package com.ca.jalvabex.customer.app.groupdelivery.track

import ca.jalvabex.android.analytics.AnalyticsManager
import org.json.JSONObject

object GroupDeliveryTrackUtil {
    private const val STORE_DETAIL_PAGE_GROUP_TAB_VIEW = "StoreDetailPageGroupTabView" //店铺页groupDelivery模块曝光
    private const val STORE_DETAIL_PAGE_GROUP_TAB_CLICK = "StoreDetailPageGroupTabClick" //店铺页groupDelivery tab点击
    private const val GROUP_PAGE_VIEW = "GroupPageView" //groupDelivery落地页曝光
    private const val GROUP_PAGE_STORE_CATEGORY_CLICK = "GroupPageStoreCategoryClick" //groupDelivery落地页category tab点击
    private const val GROUP_PAGE_MEAL_TAB_CLICK = "GroupPageMealTabClick" //groupDelivery落地页meal时段点击
    private const val GROUP_PAGE_SHARE_BUTTON_CLICK = "GroupPageShareButtonClick" //groupDelivery落地页分享按钮点击
    private const val GROUP_PAGE_DATE_CHANGE_CLICK = "GroupPageDateChangeClick" //groupDelivery落地页日期日历点击

    /**
     * 店铺页groupDelivery模块的曝光
     */
    fun restaurantDetailGroupDeliveryTabView() {
        val json = JSONObject()
        // Every event in this object sends the same fixed deviceType of 0, so all payloads share
        // that key and value.
        json.put("deviceType", 0)
        AnalyticsManager.getGrowingIOServer()
            .event(STORE_DETAIL_PAGE_GROUP_TAB_VIEW, json)
    }

    /**
     * 店铺页groupDelivery模块的点击
     */
    fun restaurantDetailGroupDeliveryTabClick() {
        val json = JSONObject()
        json.put("deviceType", 0)
        AnalyticsManager.getGrowingIOServer()
            .event(STORE_DETAIL_PAGE_GROUP_TAB_CLICK, json)
    }

    /**
     * groupDelivery落地页曝光，type不为null时一并上报
     */
    fun groupPageView(type: String? = null) {
        val json = JSONObject()
        json.put("deviceType", 0)
        // When type is null the key is left out of the payload, not sent as a JSON null. Calling
        // with no argument therefore reports only deviceType.
        if (type != null) {
            json.put("type", type)
        }
        AnalyticsManager.getGrowingIOServer()
            .event(GROUP_PAGE_VIEW, json)
    }

    /**
     * category tab点击，type不为null时一并上报
     */
    fun groupPageStoreCategoryClick(type: String? = null) {
        val json = JSONObject()
        json.put("deviceType", 0)
        if (type != null) {
            json.put("type", type)
        }
        AnalyticsManager.getGrowingIOServer()
            .event(GROUP_PAGE_STORE_CATEGORY_CLICK, json)
    }


    /**
     * meal时段点击，type不为null时一并上报
     */
    fun groupPageMealTabClick(type: String? = null) {
        val json = JSONObject()
        json.put("deviceType", 0)
        if (type != null) {
            json.put("type", type)
        }
        AnalyticsManager.getGrowingIOServer()
            .event(GROUP_PAGE_MEAL_TAB_CLICK, json)
    }

    /**
     * 分享按钮点击
     */
    fun groupPageShareButtonClick() {
        val json = JSONObject()
        json.put("deviceType", 0)
        AnalyticsManager.getGrowingIOServer()
            .event(GROUP_PAGE_SHARE_BUTTON_CLICK, json)
    }


    /**
     * 切换日期 日历tab点击
     */
    fun groupPageDateChangeClick(
        todayIndex: Int,
        selectDayIndex: Int,
        type: String? = null
    ) {
        val json = JSONObject()
        json.put("deviceType", 0)
        // The gap is measured from the index of today, not from the start of the calendar. For
        // example, todayIndex 2 and selectDayIndex 5 give 3, the same day gives 0, and an earlier
        // day gives a negative value. The key name is sent exactly as spelled, including its
        // casing.
        json.put("DayGapfromToday", selectDayIndex - todayIndex)
        if (type != null) {
            json.put("type", type)
        }
        // This is the only event whose payload holds a computed value. All other keys come
        // directly from the arguments or are fixed.
        AnalyticsManager.getGrowingIOServer()
            .event(GROUP_PAGE_DATE_CHANGE_CLICK, json)
    }

}
