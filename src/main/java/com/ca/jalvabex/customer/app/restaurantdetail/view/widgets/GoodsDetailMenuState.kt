/*
 * Holds the menu entries and the selected tab type, and keeps the selection on a visible entry.
 * replace swaps in new items and repairs the selection, while select refuses hidden or unknown
 * types.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

class GoodsDetailMenuState {
    private val menuItems = mutableListOf<MenuData>()

    val items: List<MenuData>
        get() = menuItems

    var selectedType: Int = 3
        private set

    fun replace(items: List<MenuData>?) {
        menuItems.clear()
        menuItems.addAll(items.orEmpty().map { it.copy() })

        // The old selection survives only if it is still visible. For example, if 2 was selected
        // and now hidden while 3 is visible, the selection becomes 3; with nothing visible it also
        // becomes 3.
        if (menuItems.any { it.type == selectedType && it.isVisibility }) {
            return
        }

        // Fall back to the visible default tab, then to the first visible tab
        selectedType = menuItems.firstOrNull {
            it.type == 3 && it.isVisibility
        }?.type ?: menuItems.firstOrNull { it.isVisibility }?.type
                ?: 3
    }

    fun select(type: Int): Boolean {
        if (!menuItems.any { it.type == type && it.isVisibility }) {
            return false
        }
        selectedType = type
        return true
    }

    fun findPositionByType(type: Int): Int {
        return menuItems.indexOfFirst { it.type == type }
    }
}
