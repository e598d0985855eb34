package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Whether the app bar is scrolled up completely (its whole scroll range is used).
 */
fun AppBarLayout.isCollapsed(): Boolean {
    val scrollRange = totalScrollRange
    return scrollRange > 0 && abs(top) >= scrollRange
}

/**
 * Same as [isCollapsed], for callers reading it as a property.
 */
@get:JvmName("isCollapsedValue")
val AppBarLayout.isCollapsed: Boolean
    get() = isCollapsed()
