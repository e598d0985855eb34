package com.ca.jalvabex.customer.base.routes.impls

data class ThirdAppLinkModel(
    val schemeUrl: String?,
    val packageId: String?,
    val onlyGooglePlay: String?
)
