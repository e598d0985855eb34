package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

/**
 * Partial updates of an activity goods row: only the changed part is redrawn.
 */
sealed class GoodsUpdatePayload {
    /** The banner image changed. */
    object BannerUpdate : GoodsUpdatePayload()

    /** The cart count of the goods changed. */
    object ShopCartNumber : GoodsUpdatePayload()

    /** Whether the estimated price is shown changed. */
    object IsShowEstimated : GoodsUpdatePayload()
}
