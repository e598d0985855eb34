/*
 * Negates the flag so dropWhile discards values until loading first starts.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

internal suspend fun isNotLoading(isLoading: Boolean): Boolean {
    return !isLoading
}
