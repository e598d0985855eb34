package com.ca.jalvabex.model.common

/**
 * The style a restaurant's goods list is asked for in.
 * The server's codes are not in the tree; the style names are used as codes.
 */
enum class GoodsListStyleEnum(val style: String) {
    NORMAL("NORMAL")
}
