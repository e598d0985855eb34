/*
 * Holds a prompt's title, button label and tips text, plus its item entries in list order.
 */
package com.ca.jalvabex.android.orders.common.additionalorder.presentation

data class AdditionalOrderPromptUiModel(
    val title: String = "",
    val button: String = "",
    val tips: String = "",
    val content: List<AdditionalOrderPromptItemUiModel> = emptyList(),
)
