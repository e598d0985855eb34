package com.ca.jalvabex.model.coupon

/**
 * The type of a falling pop view that changes how it is loaded: an image pop needs its picture
 * downloaded (to the screen width) before it shows.
 * The server's codes are not in the tree; the type names are used as codes.
 */
enum class FallingPopViewType(val type: String) {
    FALLING_POP_IMAGE("IMAGE")
}
