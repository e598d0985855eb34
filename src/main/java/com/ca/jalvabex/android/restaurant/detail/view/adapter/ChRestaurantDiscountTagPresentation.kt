/*
 * Chooses a discount tag's style from its flags, where the first true flag wins, and exposes that
 * style's view type for the tags adapter.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData

fun RestaurantDiscountTagsData.toChRestaurantDiscountTagStyle(): ChRestaurantDiscountTagStyle {
    return when {
        // A tag with both isVipUser and isVipUserIcon set gets MEMBER_TEXT because isVipUser is
        // tested first, and a tag with no flag set becomes PROMO_TEXT.
        isVipUser -> ChRestaurantDiscountTagStyle.MEMBER_TEXT
        isVipUserIcon -> ChRestaurantDiscountTagStyle.MEMBER_ICON
        isSubsidy -> ChRestaurantDiscountTagStyle.SUBSIDY
        isPopularity -> ChRestaurantDiscountTagStyle.POPULARITY
        isEntrant -> ChRestaurantDiscountTagStyle.ENTRANT
        isXhsHotEast -> ChRestaurantDiscountTagStyle.HOT_EAT
        isMembershipMonth -> ChRestaurantDiscountTagStyle.MEMBERSHIP_MONTH
        else -> ChRestaurantDiscountTagStyle.PROMO_TEXT
    }
}

fun RestaurantDiscountTagsData.toChRestaurantDiscountTagViewType(): Int {
    return toChRestaurantDiscountTagStyle().viewType
}
