/*
 * Sends order and payment-result analytics events through the GrowingIO server from
 * AnalyticsManager. Each function builds an optional JSONObject of properties under the key
 * constants below and sends it with one event mark from OrderEventTracker.Events.
 */
package com.ca.jalvabex.customer.app.payresult_v2

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.json.JsonParseUtils

import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker
import com.ca.jalvabex.model.common.MarketingAdsModel

import org.json.JSONException
import org.json.JSONObject

object OrderPaySuccessTrackUtil {

    const val SCENE = "scene"
    const val EVENT_SOURCE = "eventSource"
    const val PAY_METHOD = "payMethod"
    const val ORDER_ID = "orderID"
    const val URL = "url"
    const val TITLE = "title"
    const val ORDER_TYPE = "orderType"

    fun orderAdClickEvent(adUrl: String?, title: String?) {
        JSONObject().apply {
            put(URL, adUrl)
            put(TITLE, title)
        }.apply {
            // Inside the second apply, this is the JSONObject just built. With Android's
            // JSONObject, a null adUrl or title removes that key, so it is left out.
            AnalyticsManager.getGrowingIOServer().event(OrderEventTracker.Events.ORDER_SUCCESS_PAGE_AD_CLICK.mark, this)
        }
    }

    fun orderAdViewEvent(adsBeanList: List<MarketingAdsModel>) {
        JSONObject().apply {
            val urlList = ArrayList<String>()
            val titleList = ArrayList<String?>()
            adsBeanList.forEach {
                // Null URLs become empty strings while titles stay null, so both lists keep one
                // entry per ad in the same order.
                urlList.add(it.url ?: "")
                titleList.add(it.title)
            }

            put("urlList", urlList)
            // Unlike urlList, the title list goes through JsonParseUtils before being put.
            put("titleList", JsonParseUtils.parseObjectToJson(titleList))
        }.apply {
            AnalyticsManager.getGrowingIOServer().event(OrderEventTracker.Events.ORDER_SUCCESS_PAGE_AD_VIEW.mark, this)
        }
    }

    fun paySuccessDetailClickEvent() {
        // This event is sent with no properties.
        AnalyticsManager.getGrowingIOServer().event(OrderEventTracker.Events.PAY_SUCCESS_PAGEVIEW_DETAILS_ICON_CLICK.mark, null)
    }


    fun reviewPopupViewEvent() {
        JSONObject().apply {
            put(SCENE, "1")
        }.apply {
            AnalyticsManager.getGrowingIOServer().event(OrderEventTracker.Events.REVIEWS_POPUP_VIEW.mark, this)
        }
    }

    /**
     * Declares the JSONException that JSONObject.put can throw, for Java callers.
     */
    @Throws(JSONException::class)
    fun pushViewClickEvent() {
        JSONObject().apply {
            put(EVENT_SOURCE, "3")
        }.apply {
            AnalyticsManager.getGrowingIOServer().event(OrderEventTracker.Events.PUSH_ENABLE_REMINDER.mark, this)
        }
    }

    fun payOrderSuccessEvent(orderSn: String?, payType: String?, shippingType: Int?) {
        JSONObject().apply {
            put(ORDER_ID, orderSn)
            put(PAY_METHOD, payType)
            // Kotlin's toString on a nullable Int turns null into the string "null" and 2 into
            // "2", so the key is always present.
            put(ORDER_TYPE, shippingType.toString())
        }.apply {
            AnalyticsManager.getGrowingIOServer().event(OrderEventTracker.Events.ORDER_PAY_SUCCESS.mark, this)
        }
    }
}
