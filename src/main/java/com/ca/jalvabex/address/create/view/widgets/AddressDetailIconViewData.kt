package com.ca.jalvabex.address.create.view.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * An icon button over the address map, with an optional title under it.
 */
data class AddressDetailIconViewData(
    @DrawableRes val iconRes: Int,
    @StringRes val strRes: Int? = null
)
