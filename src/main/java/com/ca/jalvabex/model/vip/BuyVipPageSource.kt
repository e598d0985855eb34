package com.ca.jalvabex.model.vip

/**
 * The page a membership is bought from; its name is sent as the source of the member requests.
 */
enum class BuyVipPageSource {
    MERCHANT_DETAIL
}
