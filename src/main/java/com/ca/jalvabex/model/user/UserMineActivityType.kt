package com.ca.jalvabex.model.user

/**
 * Types of the benefit entries on the "mine" page that are handled apart from opening their link.
 * The server's codes are not in the tree; the type names are used as codes.
 */
enum class UserMineActivityType(val type: String) {
    INVITE_FRIEND("INVITE_FRIEND")
}
