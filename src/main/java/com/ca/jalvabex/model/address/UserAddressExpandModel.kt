package com.ca.jalvabex.model.address

/**
 * The "more addresses" row under the first saved addresses: [source] holds the rows it hides and
 * [isExpand] whether they are shown.
 */
data class UserAddressExpandModel(
    var isExpand: Boolean,
    val source: List<UserLocationTypeModel<*>>,
)
