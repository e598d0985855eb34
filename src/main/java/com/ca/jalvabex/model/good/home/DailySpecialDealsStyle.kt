package com.ca.jalvabex.model.good.home

/**
 * The style strings, such as "FlashSale", match activityType values, so spelling and case must
 * stay exact. FlashDelivery and AdView are not recorded in the tree; they follow the same form
 * (enum name in camel case, as GoodTagsStyle.FLASH_DELIVERY). [code] is the view type the
 * marquee titles use for each style; each style has its own.
 */
enum class DailySpecialDealsStyle(val style: String, val code: Int) {
    FAN_DEALS("FanDeals", 0),
    FLASH_SALE("FlashSale", 1),
    ONE_PEOPLE("OnePeople", 2),
    FLASH_DELIVERY("FlashDelivery", 3),
    AD_VIEW("AdView", 4)
}
