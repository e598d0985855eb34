package com.ca.jalvabex.android.deliverer.view.card

/**
 * The deliverer's tags under their title.
 */
data class DelivererTagUiModel(
    val title: String?,
    val tags: List<String>
)
