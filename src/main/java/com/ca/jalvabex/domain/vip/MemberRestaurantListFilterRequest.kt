package com.ca.jalvabex.domain.vip

/**
 * @property filterTagId the filter tag the member restaurant list opens with; null for none
 */
data class MemberRestaurantListFilterRequest(
    val filterTagId: String?
)
