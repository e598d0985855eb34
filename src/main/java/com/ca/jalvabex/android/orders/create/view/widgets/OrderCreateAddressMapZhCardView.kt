/*
 * Fills the generic address map card with a PreOrderAddressEntity by supplying its map point,
 * display name and a display flag to the base class. It also makes the view outline follow its
 * background shape.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.model.order.create.PreOrderAddressEntity
import com.jalvabex.ca.map.model.LatLngCompat

class OrderCreateAddressMapZhCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    OrderCreateAddressMapCardView<PreOrderAddressEntity>(
        context,
        attrs,
        defStyleAttr
    ) {
    override fun initViews() {
        super.initViews()
        // The outline copies the background's own outline, so the elevation shadow and clipping
        // match the background's shape.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                ViewOutlineProvider.BACKGROUND.getOutline(view, outline)
            }
        }
    }

    override fun getAddressPoint(data: PreOrderAddressEntity): LatLngCompat {
        // A missing latitude or longitude falls back to 0.0 on its own, so an entity with only lng
        // set maps to (0.0, lng).
        return LatLngCompat(data.lat ?: 0.0, data.lng ?: 0.0)
    }

    override fun getAddressName(data: PreOrderAddressEntity): String {
        // Uses businessAddressV2 unless it is null, empty or blank, then full_address, then "".
        // For example, a businessAddressV2 of "  " with full_address null yields "".
        return data.businessAddressV2?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: data.full_address
        ?: ""
    }

    override fun isDisplayAddressMpa(data: PreOrderAddressEntity): Boolean {
        return data.isStrangeAddress
    }
}
