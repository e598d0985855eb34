package com.ca.jalvabex.android.orders.create.view.dialogs

/**
 * The custom amount input of a tip (or deliverer reward): its title and the allowed range; a
 * missing bound means no limit on that side.
 */
data class OrderTipCustomTipModel(
    val tipTitle: String?,
    val min: Double?,
    val max: Double?
) {
    val title: String?
        get() = tipTitle
}
