package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model

import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.google.gson.annotations.SerializedName

/**
 * 追单推荐卡片: the stores recommended after an order, whether they are pursuit (追单) stores
 * ([PursuitType]) with a deadline ([timestamp], seconds), and the "more stores" entry.
 */
data class PursuitRestWidgetBean(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("shops")
    val shops: List<RestaurantListItemBean?>? = null,
    @SerializedName("more")
    val more: PursuitRestMoreEntity? = null,
    @SerializedName("timestamp")
    val timestamp: Long? = null
) {
    /** A pursuit (追单) card rather than a recommendation; a null type counts as not pursuit. */
    val isPursuit: Boolean
        get() = type == PursuitType.TYPE_PURSUIT_REST.type
}
