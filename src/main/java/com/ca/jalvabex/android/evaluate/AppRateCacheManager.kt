package com.ca.jalvabex.android.evaluate

/**
 * When to ask for an app rating is decided by the rating cache of the p_rate module; the home page
 * reaches it under this name.
 */
typealias AppRateCacheManager = com.ca.jalvabex.customer.app.p_rate.AppRateCacheManager
