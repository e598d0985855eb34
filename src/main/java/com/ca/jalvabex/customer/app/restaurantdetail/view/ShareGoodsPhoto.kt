/*
 * Maps a possibly null GoodsDetailsBean to a ShareGoodsPhotoPageModel by copying its name, prices
 * and photo into the builder, and returns null for a null bean.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import com.ca.jalvabex.model.good.GoodsDetailsBean

fun GoodsDetailsBean?.createShareGoodsPhotoPageModel(): ShareGoodsPhotoPageModel? {
    return this?.let {
        ShareGoodsPhotoPageModel.Builder().apply {
            setName(it.name)
            setDisplayPrice(it.displayPrice)
            setDisplayDashPrice(it.displayDashPrice)
            setBaseEstimatedPrice(it.baseEstimatedPrice)
            setGoodsThumbnailPhoto(it.photo)
        }.build()
    }
}
