/*
 * Holds one prompt entry: a drawable resource id for the icon, plus title and content text.
 */
package com.ca.jalvabex.android.orders.common.additionalorder.presentation

import androidx.annotation.DrawableRes

data class AdditionalOrderPromptItemUiModel(
    @DrawableRes val iconRes: Int = 0,
    val title: String = "",
    val content: String = "",
)
