package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateAddressMapCardView
import com.ca.jalvabex.customer.app.order.model.OrderAddressEntity
import com.jalvabex.ca.map.model.LatLngCompat

/**
 * The confirm page's delivery address map card for the customer order model, as
 * OrderCreateAddressMapZhCardView is for PreOrderAddressEntity.
 */
class OrderCreateAddressMapEnCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrderCreateAddressMapCardView<OrderAddressEntity>(context, attrs, defStyleAttr) {

    override fun getAddressPoint(data: OrderAddressEntity): LatLngCompat {
        // The server sends the coordinates as strings; a missing or malformed one becomes 0.0.
        return LatLngCompat(data.lat?.toDoubleOrNull() ?: 0.0, data.lng?.toDoubleOrNull() ?: 0.0)
    }

    override fun getAddressName(data: OrderAddressEntity): String {
        // A blank businessAddressV2 falls back to the full address, then to an empty string.
        return data.businessAddressV2?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: data.fullAddress ?: ""
    }

    /**
     * The map is shown only for addresses flagged isStrangeAddress.
     */
    override fun isDisplayAddressMpa(data: OrderAddressEntity): Boolean {
        return data.isStrangeAddress
    }
}
