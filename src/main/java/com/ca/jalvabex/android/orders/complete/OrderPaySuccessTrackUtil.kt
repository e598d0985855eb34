package com.ca.jalvabex.android.orders.complete

import ca.jalvabex.android.analytics.AnalyticsManager

import com.ca.jalvabex.model.common.MarketingAdsModel
import com.ca.jalvabex.model.order.common.OrderEvent

import org.json.JSONObject

/**
 * GrowingIO events of the pay success pages: the payment itself, the "view details" entry, the
 * order page ads and the review popup.
 */
object OrderPaySuccessTrackUtil {

    private const val ORDER_PAGE_ADVERTISEMENT_VIEW = "OrderPageAdvertisementView"
    private const val ORDER_PAGE_ADVERTISEMENT_CLICK = "OrderPageAdvertisementClick"
    private const val ORDER_AD_VIEW = "PaySuccessAdView"
    private const val ORDER_AD_CLICK = "PaySuccessAdClick"

    /** The order was paid (reported from the success page, after the server confirmed it). */
    fun payOrderSuccessEvent(orderSn: String?, payType: String?, shippingType: Int?) {
        track(OrderEvent.ORDER_PAY_SUCCESS.mark, JSONObject().apply {
            put("orderSn", orderSn ?: "")
            put("payType", payType ?: "")
            put("shippingType", shippingType ?: -1)
        })
    }

    fun paySuccessDetailClickEvent() {
        track(OrderEvent.PAY_SUCCESS_PAGEVIEW_DETAILS_ICON_CLICK.mark, JSONObject())
    }

    fun reviewPopupViewEvent() {
        track(OrderEvent.REVIEWS_POPUP_VIEW.mark, JSONObject())
    }

    /** One view event per ad shown in the success page's banner. */
    fun orderAdViewEvent(ads: List<MarketingAdsModel>?) {
        ads?.forEach { ad ->
            track(ORDER_AD_VIEW, JSONObject().apply {
                put("url", ad.url ?: "")
                put("title", ad.title ?: "")
            })
        }
    }

    fun orderAdClickEvent(url: String?, title: String?) {
        track(ORDER_AD_CLICK, JSONObject().apply {
            put("url", url ?: "")
            put("title", title ?: "")
        })
    }

    fun reportOrderPageAdvertisementView(title: String?, url: String?, contentType: Int?) {
        track(ORDER_PAGE_ADVERTISEMENT_VIEW, advertisement(title, url, contentType))
    }

    fun reportOrderPageAdvertisementClick(title: String?, url: String?, contentType: Int?) {
        track(ORDER_PAGE_ADVERTISEMENT_CLICK, advertisement(title, url, contentType))
    }

    private fun advertisement(title: String?, url: String?, contentType: Int?) = JSONObject().apply {
        put("title", title ?: "")
        put("url", url ?: "")
        put("contentType", contentType ?: -1)
    }

    private fun track(event: String, json: JSONObject) {
        AnalyticsManager.getGrowingIOServer().event(event, json)
    }
}
