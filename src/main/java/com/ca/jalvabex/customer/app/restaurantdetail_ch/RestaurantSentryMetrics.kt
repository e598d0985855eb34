/*
 * Sends restaurant-page and goods-detail diagnostics to SentryMetrics through one lazily created
 * shared instance. The two report methods raise a catchEvent only when ids are missing, storing
 * nulls as empty strings. The two send methods always record an http step through the private
 * sendSentryMetrics, tagged with a RestaurantSentryType value.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetrics

import java.util.HashMap

/**
 *@description：商家页面sentry数据汇报
 */
class RestaurantSentryMetrics {
    companion object {
        /**
         * The getter gets a different JVM name because its default name, getInstance, would clash
         * with the getInstance() function below, so Java callers see getSharedInstance().
         */
        @get:JvmName("getSharedInstance")
        val instance: RestaurantSentryMetrics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RestaurantSentryMetrics() }

        /** The same shared instance, for callers that use the getInstance() form. */
        fun getInstance(): RestaurantSentryMetrics = instance
    }

    /**
     * 汇报商品详情页面id缺失问题
     */
    fun reportGoodDetailRestIdOrRTraceIdEmpty(
        restaurantId:String?,
        goodsId:String?,
        rTraceId:String?,
        gTraceId:String?,
        goodsIdentity: String?,
    ){
        // && binds tighter than ||, so an event is raised when restaurantId or goodsId is blank,
        // or when both trace ids are blank; e.g. ids "1" and "2" with rTraceId null and gTraceId
        // "t" raise nothing.
        if (restaurantId.isNullOrEmptyOrBlank() || goodsId.isNullOrEmptyOrBlank() || rTraceId.isNullOrEmptyOrBlank() && gTraceId.isNullOrEmptyOrBlank()) {
            val extra: MutableMap<String, Any> = HashMap()
            // The map holds non-null Any values, so each null argument is stored as an empty
            // string.
            extra["restId"] = restaurantId ?: ""
            extra["rTraceId"] = rTraceId ?: ""
            extra["goodsId"] = goodsId ?: ""
            extra["gTraceId"] = gTraceId ?: ""
            extra["goodsIdentity"] = goodsIdentity ?: ""
            SentryMetrics.catchEvent("Good_Detail", "restId_or_goodId_or_rTraceId_empty", "菜品详情页的商家id或菜品id或rTraceId为空", extra)
        }
    }

    enum class RestaurantSentryType(val type: String) {
        ATTRIBUTE("attribute"),//属性，商家
        GOOD_DETAIL("goodDetail");//商品详情
    }

    /**
     * 商品详情异常情况
     */
    fun sendGoodSentryMetrics(
        restaurantId: String?,
        goodId: String?,
        shippingType: String?,
        cardId: String?,
    ) {
        sendSentryMetrics(
            type = RestaurantSentryType.GOOD_DETAIL.type,
            "restaurantId" to restaurantId,
            "goodId" to goodId,
            "shippingType" to shippingType,
            "cardId" to cardId
        )
    }

    /** 商家属性（dock）请求结果 */
    fun sendAttributeSentryMetrics(restaurantId: String?, shippingType: String?, cardId: String?) {
        sendSentryMetrics(
            type = RestaurantSentryType.ATTRIBUTE.type,
            "restaurantId" to restaurantId,
            "shippingType" to shippingType,
            "cardId" to cardId
        )
    }

    /** 汇报商家属性返回的购物车id缺失 */
    fun reportEnRestaurantDetailCardIdEmpty(restaurantId: String?, shippingType: String?, cardId: String?) {
        // Returns early unless cardId is null, empty or blank, and cardId itself is not put in the
        // extras.
        if (!cardId.isNullOrEmptyOrBlank()) return
        val extra: MutableMap<String, Any> = HashMap()
        extra["restId"] = restaurantId ?: ""
        extra["shippingType"] = shippingType ?: ""
        SentryMetrics.catchEvent("Restaurant_Detail", "cartId_empty", "商家详情的购物车id为空", extra)
    }

    /**
     * A key repeated in infos keeps its last value, and unlike the catchEvent reports, null values
     * are stored as they are.
     */
    private fun sendSentryMetrics(type: String, vararg infos: Pair<String, Any?>, ) {
        val extra = hashMapOf<String, Any?>()
        infos.forEach {
            extra[it.first] = it.second
        }
        SentryMetrics.addStepMetricsInfo(type, "http", extra)
    }

}
