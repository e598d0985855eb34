package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData

/**
 * One address row of the errand address card: a tag naming its type (pickup or delivery), the
 * address text (a hint while empty) and the contact line (name and phone) below it. The row keeps
 * the data it shows; [viewData] hands it back with the row's type.
 */
class ErrandSingleAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The type tag, e.g. "pickup". */
    val typeView: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(context.getCompatColor(R.color.common_color_000000))
    }

    /** The address text, or the hint for the row's type while no address is chosen. */
    val addressView: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTextColor(context.getCompatColor(R.color.common_color_000000))
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

    /** The contact line; hidden while the address has none. */
    val contactView: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(context.getCompatColor(R.color.common_color_000000))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        isVisible = false
    }

    var addressType: ErrandAddressType = ErrandAddressType.PICKUP_ADDRESS
        set(value) {
            field = value
            typeView.setText(
                if (value == ErrandAddressType.PICKUP_ADDRESS) R.string.errand_order_address_marker_pickup
                else R.string.errand_order_address_marker_delivery
            )
            // An empty row shows the hint of its new type.
            if (addressData == null) showHint()
        }

    private var addressData: ErrandAddressData? = null

    /** The row's type and the address it shows; the address is null while none is chosen. */
    val viewData: ErrandAddressViewData
        get() = ErrandAddressViewData(addressType, addressData)

    init {
        orientation = VERTICAL
        setPadding(0, dp2px(8), 0, dp2px(8))
        addView(typeView)
        addView(addressView)
        addView(contactView)
        addressType = ErrandAddressType.PICKUP_ADDRESS
    }

    /** Shows [data]; null empties the row back to its hint. */
    fun bindAddress(data: ErrandAddressData?) {
        addressData = data
        if (data == null) {
            showHint()
            return
        }
        addressView.text = data.addressContent
        contactView.text = data.contactInfo
        contactView.isVisible = !data.contactInfo.isNullOrBlank()
    }

    /**
     * Shows a state text (locating, location failed) in place of an address. The row has no
     * address while it shows one.
     */
    fun showStatus(text: CharSequence) {
        addressData = null
        addressView.text = text
        contactView.text = null
        contactView.isVisible = false
    }

    private fun showHint() {
        addressView.setText(
            if (addressType == ErrandAddressType.PICKUP_ADDRESS) R.string.errand_address_pickup_hint
            else R.string.errand_address_delivery_hint
        )
        contactView.text = null
        contactView.isVisible = false
    }
}
