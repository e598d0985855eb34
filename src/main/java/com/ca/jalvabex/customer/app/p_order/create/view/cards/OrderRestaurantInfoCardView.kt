/*
 * Lays out a horizontal row built entirely in code, with no layout inflation: a fixed-size logo,
 * then a name that takes the rest of the width. updateViewWithData is the one entry point that
 * fills both from the restaurant entity.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.getCompatColor
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderRestaurantsEntity
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * The restaurant row at the top of the restaurant group: its thumbnail and name. No restaurant
 * hides the card.
 */
class OrderRestaurantInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val logo = GlideImageViewCompat(context)
    private val name = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(16.dp2px(), 8.dp2px(), 16.dp2px(), 8.dp2px())
        // The logo view keeps a fixed 24dp square whatever the size of the thumbnail.
        addView(logo, LayoutParams(24.dp2px(), 24.dp2px()))
        name.textSize = 16f
        name.setTextColor(context.getCompatColor(R.color.common_color_333333))
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = 8.dp2px() })
    }

    fun updateViewWithData(data: PreOrderRestaurantsEntity?) {
        // Visibility is set before the null check, so a null hides the row but leaves the last
        // logo and name in the views until the next non-null call replaces them.
        visibility = if (data == null) GONE else VISIBLE
        data ?: return
        logo.load(data.restaurantThumbnail)
        name.text = data.restaurant_name
    }
}
