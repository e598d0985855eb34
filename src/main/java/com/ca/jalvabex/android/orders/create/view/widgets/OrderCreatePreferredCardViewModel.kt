/*
 * Holds a drawable resource id and a title string that together describe one preferred-card entry.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import androidx.annotation.DrawableRes

data class OrderCreatePreferredCardViewModel(
    @DrawableRes val iconRes: Int,
    val title: String
)
