package com.ca.jalvabex.customer.app.p_order.errand.model

/**
 * Ads of the errand landing page: the top banners (only the first is shown) and the
 * service-process guide image.
 */
data class ErrandAdsData(
    val banners: List<ErrandAdItemData>?,
    val serviceProcess: ErrandAdItemData?
)

/** One ad: its image and where a tap leads. */
data class ErrandAdItemData(
    val photo: String?,
    val link: String?
)
