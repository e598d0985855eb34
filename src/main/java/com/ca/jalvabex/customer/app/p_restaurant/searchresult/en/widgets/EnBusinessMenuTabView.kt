/*
 * A RecyclerView of business-type menu tabs, filled by a MenuTabAdapter. updateMenuView hides the
 * view when there are no items. Otherwise it picks the layout from the item count and screen width
 * and passes the items to the adapter.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData

class EnBusinessMenuTabView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val menuAdapter : MenuTabAdapter

    init {
        clipChildren = false
        clipToPadding = false

        menuAdapter = MenuTabAdapter()
        adapter = menuAdapter

        // Item animations are switched off entirely, so data updates redraw without change
        // animations.
        itemAnimator?.changeDuration = 0
        itemAnimator = null
    }

    fun updateMenuView(menuItems: List<BizTypeMenuData>?) {
        if(menuItems.isNullOrEmpty()){
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // Exactly two items on a non-wide screen get a two-column grid, and the adapter receives
        // true. Three items, or any count on a wide screen, get a horizontal scrolling list with
        // false.
        if (!resources.getBoolean(R.bool.is_wide_screen) && menuItems.size == 2){
            layoutManager = GridLayoutManager(context,2)
            menuAdapter.setData(menuItems, true)
        }else{
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            menuAdapter.setData(menuItems, false)
        }
    }

    /**
     * Passing null, the default, clears the adapter's click handler.
     */
    fun setOnItemClickBlock(block: ((BizTypeMenuData) -> Boolean)? = null) {
        menuAdapter.setOnItemClickBlock(block)
    }
}
