/*
 * A horizontal RecyclerView that shows a row of business menu tabs. Callers pass the list to
 * updateMenuView, which hides the row when the list is null or empty and then hands the same list
 * to the adapter. The click callback from setOnItemClickBlock is stored on the adapter as well.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData

/**
 * @description 商家菜单
 */
class ChBusinessMenuTabView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
): RecyclerView(context, attrs) {

    private val menuAdapter: MenuTabAdapter

    init {
        // Children and padding are not clipped, so items can draw outside their own bounds and
        // into the padding area.
        clipChildren = false
        clipToPadding = false
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        menuAdapter = MenuTabAdapter()
        adapter = menuAdapter
        addItemDecoration(ChBusinessMenuTabViewItemDecoration())
        itemAnimator?.changeDuration = 0
        // With the item animator removed, data changes redraw the tabs without animated
        // transitions.
        itemAnimator = null
    }

    fun updateMenuView(menuItems: MutableList<BizTypeMenuData>?){
        // Visibility is set before the adapter gets the data, so a null or empty list leaves the
        // view GONE while the adapter still receives that list.
        visibility = if (menuItems.isNullOrEmpty()) View.GONE else View.VISIBLE
        menuAdapter.setData(menuItems)
    }

    fun setOnItemClickBlock(block: ((bizTypeMenuData: BizTypeMenuData)->Boolean)? = null){
        menuAdapter.onItemClickBlock = block
    }
}
