package com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals

import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantMoreInfo
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantNoticeItemInfo

/**
 * The header content of a school meals restaurant: the institution's name, its notices, and the
 * "more" information with what a tap on it does.
 */
data class SchoolMealsRestaurantContentViewModel(
    val institutionName: String?,
    val notes: List<SchoolMealsRestaurantNoticeItemInfo>?,
    val moreInfo: SchoolMealsRestaurantMoreInfo?,
    val block: ((SchoolMealsRestaurantMoreInfo?) -> Unit)? = null
) {
    /** The title line. */
    val name: String?
        get() = institutionName

    /** The notices shown under the title. */
    val noticeInfo: List<SchoolMealsRestaurantNoticeItemInfo>?
        get() = notes
}
