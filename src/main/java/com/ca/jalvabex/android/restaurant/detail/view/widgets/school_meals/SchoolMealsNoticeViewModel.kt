package com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals

import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantNoticeItemInfo

/**
 * The notice lines of a school meals restaurant; the notice view hides itself without any.
 */
data class SchoolMealsNoticeViewModel(
    val notices: List<SchoolMealsRestaurantNoticeItemInfo>?
)
