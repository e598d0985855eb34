/*
 * Bundles a Glide URL with the image's source size, which may be null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import com.bumptech.glide.load.model.GlideUrl

internal data class GoodsDetailImageRequest(
    val glideUrl: GlideUrl,
    val sourceSize: GoodsDetailImageSize?
)
