/*
 * Feeds menu tabs to an AdapterLinearlayout; items and the selected type live in
 * GoodsDetailMenuState. A click calls the item-click block, and only when that returns true does
 * the adapter select the item and refresh. Binding draws the selected tab bold and dark with its
 * indicator visible, and removes items flagged not visible from the row.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper

internal class MenuAdapter : AdapterLinearlayout.Adapter() {

    private var onItemClickBlock: ((MenuData) -> Boolean)? = null

    private val menuState = GoodsDetailMenuState()

    fun setData(data: List<MenuData>) {
        menuState.replace(data)
        notifyDataSetChanged()
    }

    fun setSelectedMenu(type: Int, isNotify: Boolean) {
        val index = findPositionByType(type)
        // Unknown types change nothing. oldSelectedType holds a position despite its name and is
        // -1 when the previous type has no item.
        if (index != -1) {
            val oldSelectedType = findPositionByType(menuState.selectedType)
            val changed = menuState.select(type)
            if (changed && isNotify) {
                // Refreshes only when select reports a change and the caller asked for it, passing
                // the new and previous positions.
                notifyItemRangeSetChanged(index, oldSelectedType)
            }
        }
    }

    fun findPositionByType(type: Int) = menuState.findPositionByType(type)

    override fun getItemCount(): Int {
        return menuState.items.size
    }

    override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View {
        val view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.goods_detail_menu_item_layout, null)
        view.onNoDoubleClickListener {
            // The position is captured when the view is created, and the item is read from the
            // current state at click time.
            val item = menuState.items[position]
            if (onItemClickBlock?.invoke(item) == true) {
                setSelectedMenu(item.type, true)
            }
        }
        return view
    }

    override fun onBindView(parent: AdapterLinearlayout?, view: View?, position: Int) {
        view ?: return
        val item = menuState.items[position]
        val menuName = view.findViewById<TextView>(R.id.menu_name)
        val menuIndicatorView = view.findViewById<View>(R.id.menu_indicator_view)
        menuName.text = item.name

        if (menuState.selectedType == item.type) {
            menuIndicatorView.visibility = View.VISIBLE
            menuName.typeface = TextStyleCompatHelper.getTypeFaceBold()
            menuName.setTextColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_171717))
        } else {
            menuIndicatorView.visibility = View.INVISIBLE
            menuName.typeface = TextStyleCompatHelper.getTypeFaceNormal()
            menuName.setTextColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_262626))
        }

        // GONE removes the tab from the row entirely, unlike the indicator.
        view.visibility = if (item.isVisibility) View.VISIBLE else View.GONE
    }

    fun setOnItemClickBlock(block: ((menuData: MenuData) -> Boolean)? = null) {
        onItemClickBlock = block
    }
}
