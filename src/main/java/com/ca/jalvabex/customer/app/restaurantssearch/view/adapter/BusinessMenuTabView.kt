/*
 * A horizontal strip of menu tabs: the view passes its rows to a private MenuAdapter, hides itself
 * when it gets no items, and forwards selection changes and the click callback to that adapter.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData

class BusinessMenuTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    AdapterLinearlayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Created once with the view and set as its adapter in init, so every later update goes
     * through this same instance.
     */
    private val menuAdapter = MenuAdapter()

    init {
        orientation = HORIZONTAL
        adapter = menuAdapter
    }

    /**
     *
     * show the menu items, hiding the view when there are none
     */
    fun updateMenuView(menuItems: List<BizTypeMenuData>?) {
        this.visibility = if (menuItems.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
        menuAdapter.setData(menuItems)
    }

    override fun getItemLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * A type that matches no item is ignored by the adapter; passing isNotify as false changes the
     * selection without redrawing any rows.
     */
    fun setSelectedMenu(type: Int, isNotify: Boolean = true){
        menuAdapter.setSelectedMenu(type, isNotify)
    }

    fun setOnItemClickBlock(block: ((BizTypeMenuData) -> Boolean)? = null){
        this.menuAdapter.setOnItemClickBlock(block)
    }
}
