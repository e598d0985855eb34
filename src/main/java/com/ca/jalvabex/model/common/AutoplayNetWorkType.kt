package com.ca.jalvabex.model.common

/**
 * Video autoplay setting, in the order the settings list shows it: on mobile data and Wi-Fi,
 * on Wi-Fi only, or never. type is the value kept in the autoplay cache.
 */
enum class AutoplayNetWorkType(val type: Int) {
    MOBILE_AND_WLAN(0),
    ONLY_WLAN(1),
    CLOSURE(2)
}
