/*
 * Lists the pursuit operation types, each with a string code equal to its name, and maps a code
 * back to its entry.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model

import kotlin.jvm.JvmStatic

enum class PursuitOperateType(val type: String) {
    OPERATE_APPEND_SHOP_MORE("OPERATE_APPEND_SHOP_MORE"),
    OPERATE_APPEND_APPLY_SUCCESS_DETAIL_LIST("OPERATE_APPEND_APPLY_SUCCESS_DETAIL_LIST"),
    OPERATE_APPEND_BUTTON_SHOP_LIST("OPERATE_APPEND_BUTTON_SHOP_LIST"),
    OPERATE_APPEND_BUTTON_ADD("OPERATE_APPEND_BUTTON_ADD"),

    EXIT_APPEND("EXIT_APPEND");
    companion object {

        @JvmStatic
        fun fromType(type: String?): PursuitOperateType? {
            return PursuitOperateType.values().find {
                it.type == type
            }
        }
    }

}
