package com.ca.jalvabex.model.common

/**
 * The styleType values of a restaurant tag that get their own look; any other style is drawn as a
 * plain tag.
 */
enum class TagsStyleType(val tag: String) {
    VIP_USER("VIP_USER"),
    VIP_USER_ICON("VIP_USER_ICON"),
    ARROW("ARROW"),
    ARROW_VIP("ARROW_VIP"),
    SUPER_COUPON_ARROW("SUPER_COUPON_ARROW")
}
