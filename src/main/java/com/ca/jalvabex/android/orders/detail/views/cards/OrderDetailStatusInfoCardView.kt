package com.ca.jalvabex.android.orders.detail.views.cards

import com.ca.jalvabex.model.order.detail.OrderDetailStatusOptButton

/**
 * Moves the first button with action type 3 (order again) to the end of the first row,
 * i.e. to position min(spanCount - 1, remaining size), in a copy of the list.
 * If the list is null or empty, [spanCount] is not positive, or no such button exists,
 * the original list is returned unchanged.
 */
fun List<OrderDetailStatusOptButton>?.moveAgainOrderToFirstRowEnd(
    spanCount: Int
): List<OrderDetailStatusOptButton>? {
    val orderButtons = this
    if (orderButtons.isNullOrEmpty() || spanCount <= 0) return orderButtons
    // Only the first button with action type 3 is moved; any later ones keep their positions.
    val againOrderIndex = orderButtons.indexOfFirst {
        it.actionType == 3
    }
    if (againOrderIndex < 0) return orderButtons

    val mutableOrderButtons = orderButtons.toMutableList() // Create a new list
    val againOrderBtn = mutableOrderButtons.removeAt(againOrderIndex) // Remove the order-again button
    // For example, with spanCount 4 and five other buttons, it goes to index 3. With two other
    // buttons, it goes to index 2, the end of the list.
    val insertIndex = mutableOrderButtons.size.coerceAtMost(spanCount - 1) // Get the real insertion point
    mutableOrderButtons.add(insertIndex, againOrderBtn) // Put it at the end of the first row
    return mutableOrderButtons
}
