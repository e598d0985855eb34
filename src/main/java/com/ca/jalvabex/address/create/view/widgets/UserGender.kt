/*
 * Maps the address gender codes "1" and "2" to named values.
 */
package com.ca.jalvabex.address.create.view.widgets

/**
 * 联系人称呼，[type] 为地址中的 gender
 */
enum class UserGender(val type: String) {
    GENTLEMAN("1"),
    LADY("2")
}
