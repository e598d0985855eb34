/*
 * Describes a menu tab. Equality and hash use only type, so entries with the same type but
 * different names or flags compare equal.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

data class MenuData(
    var name: String,
    @MenuType
    val type: Int,
    var isShowRecommendBubble: Boolean = true,
    var isVisibility: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is MenuData) return false
        if (this === other) return true
        return other.type == type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
