package com.ca.jalvabex.android.orderservice.view.widget

import androidx.annotation.DrawableRes

/**
 * One choice of the "did you receive your order" dialog: its icon and label.
 */
data class UserConfirmViewModel(
    @DrawableRes val labelIcon: Int,
    val title: String?
)
