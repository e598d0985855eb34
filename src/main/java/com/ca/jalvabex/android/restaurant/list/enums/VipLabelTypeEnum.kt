/*
 * Maps a raw label string to a VIP label type, with null or any unrecognized value falling back to
 * VIP_NORMAL.
 */
package com.ca.jalvabex.android.restaurant.list.enums

enum class VipLabelTypeEnum(val type: String) {
    VIP_NORMAL("normal"),
    VIP_CASH_BACK("cashback");

    companion object {
        fun fromValue(value: String?): VipLabelTypeEnum {
            return values().firstOrNull {
                it.type == value
            } ?: VIP_NORMAL
        }
    }
}
