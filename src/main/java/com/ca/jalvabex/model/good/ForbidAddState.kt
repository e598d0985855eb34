package com.ca.jalvabex.model.good

/**
 * Whether an attribute value may not be added (it conflicts with what is chosen), and the toast
 * explaining why.
 */
data class ForbidAddState(
    val isForbidAdd: Boolean,
    val forbidToastMsg: String? = null,
)
