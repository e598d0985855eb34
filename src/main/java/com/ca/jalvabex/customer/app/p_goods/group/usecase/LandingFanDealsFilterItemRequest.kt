package com.ca.jalvabex.customer.app.p_goods.group.usecase

/**
 * One selected filter of the fan deals goods list: the filter type and its selected item types.
 */
data class LandingFanDealsFilterItemRequest(
    val type: String,
    val selectedItemTypes: List<String>?
)
