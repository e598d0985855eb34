package com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals

/**
 * Clicks on the title bar of the school meals restaurant page: back and share.
 */
interface SchoolMealsRestaurantTitleViewClickListener {
    fun back()

    fun shareIconClick()
}
