package com.ca.jalvabex.customer.app.member_v2.widget

/**
 * Clicks on the member restaurant list's title bar.
 */
abstract class MemberRestaurantListTitleViewClickListener {
    /** The back button was tapped. */
    abstract fun back()
}
