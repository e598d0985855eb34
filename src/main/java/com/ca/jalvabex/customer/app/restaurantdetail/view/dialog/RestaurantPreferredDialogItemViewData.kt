/*
 * Holds the icon, title and subtitle for one dialog row, with a divider shown unless the caller
 * turns it off.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.dialog

import androidx.annotation.DrawableRes

data class RestaurantPreferredDialogItemViewData(
    @DrawableRes val iconRes: Int,
    val title: String,
    val subtitle: String,
    val showDivider: Boolean = true
)
