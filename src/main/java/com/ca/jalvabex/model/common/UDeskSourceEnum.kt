package com.ca.jalvabex.model.common

/**
 * The page customer service (UDesk) is opened from; its name is sent as the "source" of the
 * request.
 */
enum class UDeskSourceEnum {
    ORDER_DETAIL,
    RESTAURANT
}
