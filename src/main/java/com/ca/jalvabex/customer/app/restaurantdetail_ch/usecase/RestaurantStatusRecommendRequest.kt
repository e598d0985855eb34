/*
 * Builds query parameters for the Ch-detail recommendation call, sending restaurantId as
 * detailShopId.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

/**
 * Ch-detail 推荐接口请求
 */
data class RestaurantStatusRecommendRequest(val restaurantId: String?, val shippingType: Int?) {

    /**
     * The source is always RESTAURANT. Null fields stay as null values in the map.
     */
    fun toParamsMap(): Map<String, String?> {
        return mutableMapOf<String, String?>().also {
            it["detailShopId"] = restaurantId
            it["source"] = "RESTAURANT"
            it["shippingType"] = shippingType?.toString()
        }
    }
}
