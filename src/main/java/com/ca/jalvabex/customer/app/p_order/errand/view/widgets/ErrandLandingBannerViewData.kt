package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

/**
 * One banner of the errand landing page: its image, where a tap leads, and the image's height as
 * a share of its width.
 */
data class ErrandLandingBannerViewData(
    val url: String?,
    val link: String?,
    val bannerCoefficient: Double
)
