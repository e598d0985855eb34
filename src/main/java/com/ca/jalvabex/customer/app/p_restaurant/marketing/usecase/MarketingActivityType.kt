package com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase

/**
 * The activity kinds an activity share is asked for ([ActivityMarketingRequest.activityType]).
 */
enum class MarketingActivityType(val type: String) {
    /** 饭团特惠 */
    FAN_DEALS("FAN_DEALS"),

    /** 拼团 */
    GROUP("GROUP"),

    /** 代付 */
    PROXY_PAY("PROXY_PAY")
}
