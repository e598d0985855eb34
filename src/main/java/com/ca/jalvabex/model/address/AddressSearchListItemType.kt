package com.ca.jalvabex.model.address

/**
 * Row kinds of the address list under the map; [type] is the list's view type.
 */
enum class AddressSearchListItemType(val type: Int) {
    /** A found address. */
    NORMAL_ITEM_TYPE(0),

    /** The "address not found" row at the end of the list. */
    NOT_FOUND_ITEM_TYPE(1),
}
