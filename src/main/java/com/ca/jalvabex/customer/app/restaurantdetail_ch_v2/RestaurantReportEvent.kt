/*
 * Reports restaurant detail page analytics to several sinks: FTTracker for page enter and exit,
 * GrowingIO events built by RestaurantGioEventTracker, Sentry metrics through sendSentryMetrics,
 * plus Adjust and RestaurantReportTracker. The class holds no state, so every method only maps its
 * arguments to event fields and sends them. Callers reach it through the lazily created shared
 * instance in the companion object. Enter and finish take a ready-made map, such as the one built
 * by createRestaurantDetailReportParams in the sibling file.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2

import ca.jalvabex.android.tracker.FTTracker
import com.ca.jalvabex.customer.app.analytics.adjust.event.AdjustPageViewEventTracker
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.groupdelivery.track.GroupDeliveryTrackUtil
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantReportTracker
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

/**
 * 餐厅详情、餐厅相关数据上报事件
 *
 * @Description:餐厅详情、餐厅相关数据上报事件
 */
class RestaurantReportEvent {


    /**
     * 进入餐厅详情页
     */
    fun reportRestaurantEnter(params: Map<String, String>) {
        // The event name comes from the top-level constant in RestaurantReportEventKt, and the
        // caller's map is passed on unchanged.
        FTTracker.getInstance().trackEvent(RESTAURANT_DETAIL_ENTER, params)
    }

    /**
     * 退出餐厅详情页
     */
    fun reportRestaurantFinish(params: Map<String, String>) {
        FTTracker.getInstance().trackEvent(RESTAURANT_DETAIL_FINISH, params)
    }

    /**
     * 餐厅考拉埋点
     *
     * @param data ChRestaurantDetailBean
     */
    fun reportRestaurantDetailView(data: ChRestaurantDetailBean) {
        // GrowingIO receives the agent-buy flag as the string "1" or "0", not as a Boolean.
        val isJalvabexBuy = if (data.isAgentBuyRestaurant) "1" else "0"
        // One call sends two events: the GrowingIO detail view first, then the Adjust page view.
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.restDetailsView(
                data.restaurantId,
                isJalvabexBuy,
                data.currentShippingType.toString()
            )
        )
        //Adjust 事件
        AdjustPageViewEventTracker.sendRestaurantPageViewEvent()
    }

    /**
     * 页面浏览上报
     */
    fun reportOrderPageView(restaurantId: String?, rTraceId: String?, shippingType: Int) {
        RestaurantReportTracker.reportPageView(restaurantId, rTraceId, shippingType)
    }

    /**
     * 餐厅详情 Sentry埋点
     *
     */
    fun reportRestaurantDetailShow(
        restaurantId: String?,
        goodsId: String?,
        rTraceId: String?,
        sn: String?,
        shippingType: Int
    ) {
        // shippingType is passed as an Int here, while reportShippingTypeDataLoaded converts it
        // with toString before sending.
        sendSentryMetrics(RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_SHOW.event,
            RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to restaurantId,
            RestaurantSentryMetricsParameter.GOODS_ID.parameter to goodsId,
            RestaurantSentryMetricsParameter.RTRACE_ID.parameter to rTraceId,
            RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter to sn,
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to shippingType)
    }

    /**
     * 配送方式切换View点击埋点
     */
    fun reportShippingTypeClick(shippingType: Int) {
        sendSentryMetrics(RestaurantSentryMetricsEvent.CNRESTAURANT_CHANGE_SHIPPING_TYPE.event,
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to shippingType)
    }

    /**
     * 配送方式切换，数据获取成功
     */
    fun reportShippingTypeDataLoaded(
        restaurantId: String?,
        rTraceId: String?,
        sn: String?,
        cartId: String?,
        shippingType: Int
    ) {
        // Two Sentry events carrying the same five parameters go out in this order: the attribute
        // event first, then the cart-id event.
        sendSentryMetrics(RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_ATTRIBUTE.event,
            RestaurantSentryMetricsParameter.CART_ID.parameter to cartId,
            RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to restaurantId,
            RestaurantSentryMetricsParameter.RTRACE_ID.parameter to rTraceId,
            RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter to sn,
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to shippingType.toString())

        sendSentryMetrics(RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_CARTID.event,
            RestaurantSentryMetricsParameter.CART_ID.parameter to cartId,
            RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to restaurantId,
            RestaurantSentryMetricsParameter.RTRACE_ID.parameter to rTraceId,
            RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter to sn,
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to shippingType.toString())
    }

    fun reportShippingTypeChanged(
        restaurantId: String?,
        shippingType: Int
    ) {
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.restTabClick(
                restaurantId,
                shippingType.toString()
            )
        )
        // 12、13 为团送类配送方式
        if (shippingType == 12 || shippingType == 13) {
            // For shippingType 12 or 13, a second, group-delivery event follows the GrowingIO one.
            // Any other value, for example 1, sends only the GrowingIO event.
            GroupDeliveryTrackUtil.restaurantDetailGroupDeliveryTabClick()
        }
    }

    fun reportFavoriteClick(
        restaurantId: String?
    ) {
        GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restFavoritesClick(restaurantId))
    }

    fun reportJustWatchedView(restaurantId: String?) {
        // The goods id is sent as an empty string, and the third argument is fixed at "3".
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.restGoodsView(
                restaurantId,
                "",
                "3"
            )
        )
    }

    /**
     * 点击结算
     */
    fun reportMerchantCartCheckout(params: Map<String, Any?>) {
        // Each value is looked up by key in params. A missing key yields null, and that null is
        // passed to Sentry as it is.
        sendSentryMetrics(RestaurantSentryMetricsEvent.MERCHANT_CART_CHECK_OUT.event,
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to params["shippingType"],
            RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to params["restaurantId"],
            RestaurantSentryMetricsParameter.RTRACE_ID.parameter to params["rTraceId"],
            RestaurantSentryMetricsParameter.CART_ID.parameter to params["cartId"])

    }

    /**
     * 菜品上报
     */
    fun reportGoodDetailClickGio(module: AddOrReduceGoodModule) {
        // If request or gioModule is null, the safe calls give null fields instead of throwing,
        // and the event is still sent.
        val restaurantId = module.request?.restaurantId
        val goodsId = module.request?.skuId
        val sourceType = module.gioModule?.sourceType
        // Here goodsType is fixed at "1", while reportGoodItemClickGio passes "0" in the same
        // position.
        val goodsType = "1"
        val compType = module.gioModule?.compType

        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.goodsDetailsClick(
                restaurantId,
                goodsId,
                sourceType,
                compType,
                goodsType
            )
        )
    }

    /**
     * Item上报
     */
    fun reportAddOrReduceClickGio(module: AddOrReduceGoodModule) {
        val restaurantId = module.request?.restaurantId
        val goodsId = module.request?.skuId
        val sourceType = module.gioModule?.sourceType
        // Here the fifth-but-one argument takes compType from gioModule. A null gioModule or flag
        // counts as not fan-deals, giving 0.
        val goodsType = module.gioModule?.compType
        val isFanDeals = if (module.gioModule?.isFanDealsGoods == true) 1 else 0

        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.goodsAddClick(
                restaurantId,
                goodsId,
                sourceType,
                goodsType,
                isFanDeals
            )
        )
    }


    /**
     * 菜品上报
     */
    fun reportGoodItemClickGio(data: GoodsDetailsBean, restaurantId: String?) {
        // The first true flag wins. A good that is both just-watched and recommended reports "4",
        // and a good with no flag set reports "0".
        val compType = when {
            data.isJustWatched -> "4"
            data.isRecommendGoodSideSlip -> "2"
            data.isRecommendGoods -> "5"
            else -> "0"
        }
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.goodsDetailsClick(
                restaurantId,
                data.goodsId,
                data.sourceType,
                compType,
                "0"
            )
        )
    }

    /**
     * The single instance is created on first access under a lock and then reused.
     */
    companion object {
        /**
         * Renaming the getter for Java avoids a JVM signature clash with the explicit
         * getInstance() below, so Java callers can use either getSharedInstance() or
         * getInstance().
         */
        @get:JvmName("getSharedInstance")
        val instance: RestaurantReportEvent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RestaurantReportEvent()
        }

        /** The same shared instance, for callers that use the getInstance() form. */
        fun getInstance(): RestaurantReportEvent = instance
    }
}
