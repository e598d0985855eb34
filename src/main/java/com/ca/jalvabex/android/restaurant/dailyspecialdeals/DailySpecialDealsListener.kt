package com.ca.jalvabex.android.restaurant.dailyspecialdeals

/**
 * Callbacks of the daily special deals module: its countdown ended, or a link was tapped.
 */
interface DailySpecialDealsListener {
    fun onCountDownFinished()

    fun onSkipToLink(link: String?)
}
