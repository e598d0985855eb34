/*
 * Holds a day entry's four strings and four flags, all mutable, defaulting to empty and false.
 */
package com.ca.jalvabex.customer.bean

data class ChooseDayBean(
        var date: String = "",
        var now: String = "",
        var day: String = "",
        var week: String = "",
        var isToday: Boolean = false,
        var isChecked: Boolean = false,
        var isHaveActivities: Boolean = false,
        var isWhiteBackground: Boolean = false
)
