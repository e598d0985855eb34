package com.ca.jalvabex.customer.base.routes.impls

data class MaintainedMemberDetailLinkModel(
    val source: String?,
    val primeType: String?
)
