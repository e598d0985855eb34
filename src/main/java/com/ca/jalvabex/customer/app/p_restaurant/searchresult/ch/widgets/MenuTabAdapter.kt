/*
 * Shows the biz-type tabs of the Chinese search result and tracks which one is selected. One int,
 * type, holds the selection. setData resets it from the first tab's bizTypeValue, and
 * onBindViewHolder styles each tab by comparing its bizType to it. A tap hands the tab to
 * onItemClickBlock and, only if that returns true, passes the tab's bizTypeValue to
 * setSelectedMenu. setSelectedMenu redraws just the old and new tabs.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ktx.getCompatColor

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import org.jetbrains.anko.textColor

/**
 * Tab strip of the Chinese search result's biz-type menus. The tab whose bizType equals the
 * selected type is drawn bold with a coloured indicator; a tap moves the selection only when
 * [onItemClickBlock] returns true.
 */
internal class MenuTabAdapter : RecyclerView.Adapter<MenuTabAdapter.MenuTabVH>() {

    private var menuItems: MutableList<BizTypeMenuData> = mutableListOf()

    /**
     * Selected biz type. It starts at 1 and keeps its value when setData receives a null or empty
     * list.
     */
    private var type = 1

    /**
     * Returning false, or leaving this null, keeps the current selection.
     */
    var onItemClickBlock: ((BizTypeMenuData) -> Boolean)? = null

    /**
     * Replaces the whole list. A non-empty list moves the selection to its first tab.
     */
    fun setData(menuItems: List<BizTypeMenuData>?) {
        this.menuItems = mutableListOf()
        menuItems?.takeIf { it.isNotEmpty() }?.let {
            this.menuItems.addAll(it)
            this.type = it[0].bizTypeValue
        }
        notifyDataSetChanged()
    }

    private fun setSelectedMenu(type: Int) {
        // indexOfFirst returns -1 when no tab matches, which equals RecyclerView.NO_POSITION, so
        // an unknown type changes nothing.
        val newPosition = menuItems.indexOfFirst { it.bizType == type }
        if (newPosition == RecyclerView.NO_POSITION) {
            return
        }
        // The old index is found before type is overwritten, because afterwards it could no longer
        // be looked up.
        val oldPosition = menuItems.indexOfFirst { it.bizType == this.type }
        this.type = type
        if (oldPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldPosition)
        }
        // Only the affected rows rebind, e.g. when the selection moves from the tab at index 0 to
        // the one at index 2, rows 0 and 2 are refreshed.
        notifyItemChanged(newPosition)
    }

    override fun getItemCount(): Int = menuItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuTabVH {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.restaurants_search_biz_type_menu_item_layout, parent, false)
            .let(::MenuTabVH)
    }

    override fun onBindViewHolder(holder: MenuTabVH, position: Int) {
        val item = menuItems[position]
        val context = holder.itemView.context
        holder.menuName.text = item.tabName
        // Both branches set visibility, since a reused holder may still show the previous tab's
        // tag.
        if (item.tagName.isNullOrEmpty()) {
            holder.menuRecommend.isVisible = false
        } else {
            holder.menuRecommend.isVisible = true
            holder.menuRecommend.text = item.tagName
        }
        // Every style property is set in both branches so a recycled tab never keeps the other
        // state's colour or weight.
        if (type != item.bizType) {
            holder.menuIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_F5F5F5))
            holder.menuName.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
            holder.menuName.textColor = context.getCompatColor(R.color.common_color_2F3232)
        } else {
            holder.menuIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_13c2c2))
            holder.menuName.setTextStyleCompat(TextStyleCompatEnum.BOLD)
            holder.menuName.textColor = context.getCompatColor(R.color.common_color_1B1D1D)
        }
        // The listener is replaced on each bind so it holds this position's item.
        holder.itemView.setOnClickListener {
            if (onItemClickBlock?.invoke(item) == true) {
                setSelectedMenu(item.bizTypeValue)
            }
        }
    }

    class MenuTabVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuName: AppCompatTextView = itemView.findViewById(R.id.menu_name)
        val menuRecommend: AppCompatTextView = itemView.findViewById(R.id.menu_recommend_tv)
        val menuIndicator: View = itemView.findViewById(R.id.menu_indicator_view)
    }
}
