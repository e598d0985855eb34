package com.ca.jalvabex.model.good.home

/**
 * The style strings, such as "FlashSale", match activityType values, so spelling and case must
 * stay exact.
 */
enum class DailySpecialDealsStyle(val style: String) {
    FAN_DEALS("FanDeals"),
    FLASH_SALE("FlashSale"),
    ONE_PEOPLE("OnePeople")
}
