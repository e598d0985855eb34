package com.ca.jalvabex.android.orders.detail.views.cards

/**
 * A card of the order detail's folding group: the group folds or expands its sub-cards together.
 */
interface OrderDetailGroupSubCardToggleChange {

    fun onCardFold()

    fun onCardExpand()
}
