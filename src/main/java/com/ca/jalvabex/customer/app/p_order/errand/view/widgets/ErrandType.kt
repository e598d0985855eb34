package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import androidx.annotation.StringRes
import com.ca.jalvabex.customer.R

/**
 * The two kinds of errand on the landing page: take something from the user to someone
 * (DELIVERY) or fetch something for the user (PICKUP). [type] is sent as the address type of the
 * landing page's address request; the server's codes are not in the project, so the constant names
 * are used (check against the server). [desc] is the tab's text.
 */
enum class ErrandType(val type: String, @StringRes val desc: Int) {
    DELIVERY("DELIVERY", R.string.errand_type_delivery),
    PICKUP("PICKUP", R.string.errand_type_pickup)
}
