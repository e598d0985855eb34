/*
 * Each constant's value is the string sent as the channel query parameter.
 */
package ca.jalvabex.android.udesk.model

/**
 * 访问客服的渠道（哪个App）
 */
enum class UDeskChannelEnum(val value: String) {
    CUSTOMER("customer"),
    MERCHANT("merchant"),
    DELIVERER("deliverer"),
}
