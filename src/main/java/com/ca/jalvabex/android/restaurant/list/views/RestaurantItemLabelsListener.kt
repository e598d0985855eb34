package com.ca.jalvabex.android.restaurant.list.views

/**
 * Callbacks of a restaurant row's label area. Every callback does nothing unless overridden, so a
 * list that ignores the labels can pass an empty object.
 */
interface RestaurantItemLabelsListener {

    /**
     * The fold arrow of the tag flow was tapped; isSelected is the new state (true = unfolded).
     */
    fun onTagArrowClick(isSelected: Boolean) {}

    /**
     * The tag flow's fold state changed and the row should be redrawn with it.
     */
    fun onTagFlowSelected(isSelected: Boolean) {}

    /**
     * The label area itself was tapped; it counts as a tap on the restaurant.
     */
    fun onRestaurantItemClick() {}
}
