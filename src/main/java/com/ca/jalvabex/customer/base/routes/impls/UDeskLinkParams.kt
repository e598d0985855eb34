package com.ca.jalvabex.customer.base.routes.impls

data class UDeskLinkParams(
    val firstMessage: String?,
    val source: String?
)
