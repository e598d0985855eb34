/*
 * Shows a dine-in product's photo by loading data.productPhoto as a thumbnail through
 * GlideImageViewCompat. The same goods placeholder image is shown while loading and when the load
 * fails.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.android.widgets.image.GlideImageViewCompat

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInProductData

/**
 * The photo of a dine-in product; a missing photo shows the goods placeholder.
 */
class DineInProductPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GlideImageViewCompat(context, attrs, defStyleAttr) {

    fun setData(data: DineInProductData) {
        loadThumbnail(
            data.productPhoto,
            placeholder = R.mipmap.ph_goods,
            error = R.mipmap.ph_goods
        )
    }
}
