/*
 * Lays out menu tabs in a horizontal row, backed by one MenuAdapter created with the view. Data,
 * selection and click handling are passed straight to that adapter, so it alone decides how tabs
 * render and respond.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout

class GoodsDetailMenuTabView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : AdapterLinearlayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val menuAdapter = MenuAdapter()

    init {
        orientation = HORIZONTAL
        adapter = menuAdapter
    }

    fun updateMenuView(menuItems: List<MenuData>) {
        menuAdapter.setData(menuItems)
    }

    /**
     * Each tab is sized to its own content rather than stretched across the row.
     */
    override fun getItemLayoutParams(): LinearLayout.LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
    }

    fun setSelectedMenu(type: Int, isNotify: Boolean = true) {
        menuAdapter.setSelectedMenu(type, isNotify)
    }

    fun setOnItemClickBlock(block: ((MenuData) -> Boolean)? = null) {
        menuAdapter.setOnItemClickBlock(block)
    }

}
