package com.ca.jalvabex.model.marketingads

/**
 * Pay-success ad banner image modes (MarketingAdsBannerModel.imageMode): small or large image.
 * The server's codes are not in the tree; the names are used as codes.
 */
enum class PaySuccessBannerImageMode(val mode: String) {
    SMALL("SMALL"),
    LARGE("LARGE")
}
