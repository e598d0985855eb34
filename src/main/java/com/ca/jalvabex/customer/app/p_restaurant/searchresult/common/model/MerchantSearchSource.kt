/*
 * Maps source strings to fixed numeric codes. Matching is case sensitive, so "pickup" gives 2 and
 * "Pickup" gives 3. Null or any unknown string falls back to TAKEAWAY (1).
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.model

/**
 * 商家搜索结果页，统一维护来源值。
 */
enum class MerchantSearchSource(val value: Int) {
    WHOLE_SEARCH(0),
    TAKEAWAY(1),
    PICKUP(2),
    TAB_PICKUP(3),
    PART_SEARCH(4);

    companion object {
        fun fromAndroidSource(source: String?): MerchantSearchSource {
            return when (source) {
                "whole_search" -> WHOLE_SEARCH
                "pickup" -> PICKUP
                "Pickup" -> TAB_PICKUP
                "part_search" -> PART_SEARCH
                else -> TAKEAWAY
            }
        }
    }
}
