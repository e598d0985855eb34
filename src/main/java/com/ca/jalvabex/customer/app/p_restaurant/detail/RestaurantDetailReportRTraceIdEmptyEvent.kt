/*
 * Sends fixed tracking events to SentryMetrics.catchEvent, one method per event key. Each method
 * passes a module name, its own key and a Chinese label; reportOldLinkEvent and reportLinkEvent
 * also attach the link in a map. Every method uses MODULE except reportRestaurantIdEmptyEvent,
 * which uses RESTAURANT_DETAIL_MODULE. The class holds no state, so the shared instance and a
 * directly constructed one behave the same.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail

import ca.jalvabex.android.metrics.SentryMetrics

import kotlin.LazyThreadSafetyMode

/**
 * The constructor is public, so instances other than the shared one can exist.
 */
class RestaurantDetailReportRTraceIdEmptyEvent {
    companion object {
        // 模块
        const val MODULE = "Restaurant_Detail_RTraceId_Empty"

        /**
         * Used only by reportRestaurantIdEmptyEvent, so that event is grouped apart from the rest.
         */
        const val RESTAURANT_DETAIL_MODULE = "Restaurant_Detail"

        /**
         * The getter is renamed because the property's default JVM getter, getInstance(), would
         * clash with the explicit getInstance() below; SYNCHRONIZED ensures concurrent first calls
         * create a single instance.
         */
        @get:JvmName("getSharedInstance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RestaurantDetailReportRTraceIdEmptyEvent() }

        /** The same shared instance, for callers that use the getInstance() form (Kotlin and Java). */
        @JvmStatic
        fun getInstance(): RestaurantDetailReportRTraceIdEmptyEvent = instance

    }

    /**
     *  我的评价列表
     */
    fun reportMyEvaluateEvent() {
        // The second argument is the key that tells events apart within MODULE, and the third is a
        // readable label for the same event.
        SentryMetrics.catchEvent(MODULE, "my_evaluate", "我的评价页")
    }

    /**
     *  订单跳转
     */
    fun reportOrderStartStoreEvent() {
        SentryMetrics.catchEvent(MODULE, "order_start_store", "订单跳转")
    }

    /**
     *  团好饭菜品详情页跳转
     */
    fun reportFanDealsGoodDetailEvent() {
        SentryMetrics.catchEvent(MODULE, "fan_deals_good_detail", "团好饭菜品详情页跳转")
    }

    /**
     *  信息流推荐菜品
     */
    fun reportRecommendGoodsEvent() {
        SentryMetrics.catchEvent(MODULE, "recommend_goods", "信息流推荐菜品")
    }

    /**
     *  信息流推荐餐厅
     */
    fun reportRecommendRestaurantsEvent() {
        SentryMetrics.catchEvent(MODULE, "recommend_restaurants", "信息流推荐餐厅")
    }

    /**
     *  信息流普通餐厅
     */
    fun reportNormalRestaurantEvent() {
        SentryMetrics.catchEvent(MODULE, "normal_restaurant", "信息流普通餐厅")
    }

    /**
     *  商家收藏列表
     */
    fun reportFavoriteEvent() {
        SentryMetrics.catchEvent(MODULE, "favorite", "商家收藏列表")
    }

    /**
     *  大图推荐菜品
     */
    fun reportEnRecommendGoodsEvent() {
        SentryMetrics.catchEvent(MODULE, "en_recommend_goods", "大图推荐菜品")
    }

    /**
     *  菜品落地页
     */
    fun reportGoodsLandingPageEvent() {
        SentryMetrics.catchEvent(MODULE, "goods_landing_page", "菜品落地页")
    }

    /**
     *  旧版link规则跳转
     */
    fun reportOldLinkEvent(link: String) {
        // The link goes through unchanged under the map key "link", so an empty or long link is
        // sent as it is.
        SentryMetrics.catchEvent(MODULE, "old_link", "旧版link规则跳转", mapOf("link" to link))
    }

    /**
     *  link规则跳转
     */
    fun reportLinkEvent(link: String) {
        // Same shape as old_link but with its own key, so the two link rules can be counted
        // separately.
        SentryMetrics.catchEvent(MODULE, "link", "link规则跳转", mapOf("link" to link))
    }

    /**
     *  商家id为空
     */
    fun reportRestaurantIdEmptyEvent() {
        // Unlike the other methods, this event goes to RESTAURANT_DETAIL_MODULE rather than
        // MODULE.
        SentryMetrics.catchEvent(RESTAURANT_DETAIL_MODULE, "restaurant_id_empty", "商家id为空")
    }

    /**
     *  超级券餐厅列表
     */
    fun reportAllianceRestaurantEvent() {
        SentryMetrics.catchEvent(MODULE, "alliance_restaurant", "超级券餐厅列表")
    }

    /**
     *  自提餐厅列表
     */
    fun reportPickUpRestaurantListEvent() {
        SentryMetrics.catchEvent(MODULE, "pick_up_restaurant_list", "自提餐厅列表")
    }

    /**
     *  自提集中餐厅列表 (the concentration row of the pick-up list pages)
     */
    fun reportPickUpConcentrationRestaurantListEvent() {
        // Its key extends pick_up_restaurant_list with a concentration segment, keeping the two
        // pick-up list events separate.
        SentryMetrics.catchEvent(MODULE, "pick_up_concentration_restaurant_list", "自提集中餐厅列表")
    }

    /**
     *  自提搜索结果餐厅商品
     */
    fun reportPickUpSearchRestaurantGoodsEvent() {
        SentryMetrics.catchEvent(MODULE, "pick_up_search_restaurant_goods", "自提搜索结果餐厅商品")
    }

    /**
     *  餐厅列表普通餐厅
     */
    fun reportRestaurantListRestaurantEvent() {
        SentryMetrics.catchEvent(MODULE, "restaurant_list_restaurant", "餐厅列表普通餐厅")
    }

    /**
     *  餐厅列表餐厅商品
     */
    fun reportRestaurantListRestaurantGoodsEvent() {
        SentryMetrics.catchEvent(MODULE, "restaurant_list_restaurant_goods", "餐厅列表餐厅商品")
    }

    /**
     *  餐厅列表广告餐厅商品
     */
    fun reportRestaurantListAdRestaurantGoodsEvent() {
        // The ad variant has its own key, so ad entries are not merged into
        // restaurant_list_restaurant_goods.
        SentryMetrics.catchEvent(MODULE, "restaurant_list_ad_restaurant_goods", "餐厅列表广告餐厅商品")
    }

    /**
     *  购物车页餐厅
     */
    fun reportMaxShoppingCartEvent() {
        // The key follows the method name; like most methods here it takes no arguments and
        // attaches no extra data.
        SentryMetrics.catchEvent(MODULE, "max_shopping_cart", "购物车页餐厅")
    }
}
