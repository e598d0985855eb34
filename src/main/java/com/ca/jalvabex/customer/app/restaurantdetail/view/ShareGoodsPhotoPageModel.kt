package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The goods card of the share-photo page ([ShareGoodsPhotoActivity]): name, shown price, struck-out
 * price, estimated price (the estimate row is hidden when it is empty) and the thumbnail loaded
 * when no photo is passed to the page.
 */
@Parcelize
data class ShareGoodsPhotoPageModel(
    val name: String? = null,
    val displayPrice: String? = null,
    val displayDashPrice: String? = null,
    val baseEstimatedPrice: String? = null,
    val goodsThumbnailPhoto: String? = null
) : Parcelable {

    class Builder {
        private var name: String? = null
        private var displayPrice: String? = null
        private var displayDashPrice: String? = null
        private var baseEstimatedPrice: String? = null
        private var goodsThumbnailPhoto: String? = null

        fun setName(name: String?) = apply { this.name = name }
        fun setDisplayPrice(displayPrice: String?) = apply { this.displayPrice = displayPrice }
        fun setDisplayDashPrice(displayDashPrice: String?) = apply { this.displayDashPrice = displayDashPrice }
        fun setBaseEstimatedPrice(baseEstimatedPrice: String?) = apply { this.baseEstimatedPrice = baseEstimatedPrice }
        fun setGoodsThumbnailPhoto(goodsThumbnailPhoto: String?) = apply { this.goodsThumbnailPhoto = goodsThumbnailPhoto }

        fun build() = ShareGoodsPhotoPageModel(
            name,
            displayPrice,
            displayDashPrice,
            baseEstimatedPrice,
            goodsThumbnailPhoto
        )
    }
}
