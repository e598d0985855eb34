/*
 * Lists the two status icon types, each mapped to its server string.
 */
package com.ca.jalvabex.model.restaurant.detail

/**
 * 店铺卡片上状态角标的 iconType：打烊、忙碌时展示对应图标。
 * 服务端取值树中没有记载，这里按枚举名选定（CLOSED -> "CLOSED"）。
 */
enum class RestaurantStatusType(val type: String) {
    CLOSED("CLOSED"),
    BUSY("BUSY")
}
