package com.ca.jalvabex.android.restaurant.detail.view.widgets

/**
 * The kinds of a restaurant's identity tags, in the order the tag row shows them; type is the
 * item view type of the tag adapter.
 */
enum class IdentityTagsType(val type: Int) {
    PRIVACY_PACKAGING(0),
    STARS(1),
    PER_CAPITA_AND_CATEGORY(2),
    PUBLICIZE(3)
}
