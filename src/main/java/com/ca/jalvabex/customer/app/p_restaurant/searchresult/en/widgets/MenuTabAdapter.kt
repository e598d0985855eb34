/*
 * Shows a list of business-type tabs and highlights one of them. The field `type` holds the
 * selection value, and `onBindViewHolder` compares it with each item's `bizType`: the matching row
 * gets bold dark text and a teal indicator, and every other row gets medium text and a grey
 * indicator. `setData` swaps the list and the width mode. `setSelectedMenu` changes the selection
 * and rebinds only the old and new rows. A click asks the block from `setOnItemClickBlock` first
 * and moves the selection only when that block returns true.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import org.jetbrains.anko.textColor

internal class MenuTabAdapter: RecyclerView.Adapter<MenuTabAdapter.MenuTabVH>() {

    /**
     * The adapter owns this list: `setData` copies the items into a new list, so the caller can
     * mutate its own list without affecting the adapter.
     */
    private var menuItems: MutableList<BizTypeMenuData> = mutableListOf()

    /**
     * This is the selection value, and it starts at 1 until `setData` or `setSelectedMenu` assigns
     * one. A row is highlighted only when its `bizType` equals this value.
     */
    private var type = 1

    /**
     * When true, each row stretches to the parent width with no padding. When false, each row
     * wraps its content with 18dp of padding on the left and right.
     */
    private var isOneRowTwoSeats = false

    /**
     * Replaces the whole list. A null or empty list leaves the adapter empty and keeps the previous
     * selection; otherwise the selection moves to the first item.
     */
    fun setData(menuItems: List<BizTypeMenuData>?, isOneRowTwoSeats: Boolean) {
        this.menuItems = mutableListOf()
        this.isOneRowTwoSeats = isOneRowTwoSeats
        menuItems?.let {
            this.menuItems.addAll(it)
            if (it.isNotEmpty()) this.type = it[0].bizTypeValue
        }
        notifyDataSetChanged()
    }

    /**
     * A value that matches no item's `bizType` is ignored. The old position is looked up before
     * `type` is overwritten. Example: the rows have `bizType` values [3, 5, 7] and `type` is 3;
     * calling `setSelectedMenu(7, true)` gives new position 2 and old position 0, and both rows
     * are rebound. With `isNotify` false, only the state changes, and the highlight shows on the
     * next bind.
     */
    fun setSelectedMenu(type: Int, isNotify: Boolean) {
        val newPosition = findPositionByType(type)
        if (newPosition == RecyclerView.NO_POSITION) {
            return
        }
        val oldPosition = findPositionByType(this.type)
        this.type = type
        if (isNotify) {
            // The previous value may match no row, for example after `setData` with a new list, so
            // only a found position is refreshed.
            if (oldPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(oldPosition)
            }
            notifyItemChanged(newPosition)
        }

    }

    /**
     * This is a linear scan. If several items share a `bizType`, the first one wins. If none
     * match, it returns `NO_POSITION`.
     */
    fun findPositionByType(type: Int): Int {
        menuItems.forEachIndexed { index, bean ->
            if (bean.bizType == type) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuTabVH {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.restaurants_search_biz_type_menu_item_layout, parent, false)
            .let(MenuTabAdapter::MenuTabVH)
    }

    override fun onBindViewHolder(holder: MenuTabVH, position: Int) {
        // Holders are recycled, so both branches set the width and the padding; otherwise a reused
        // row could keep values from the other mode.
        if (isOneRowTwoSeats) {
            holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.menuName.setPadding(0, 0, 0, 0)
        } else {
            holder.itemView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.menuName.setPadding(18.dp2px(), 0, 18.dp2px(), 0)
        }
      
      val item = menuItems[position]

        val menuName = holder.menuName
        val indicatorView = holder.menuIndicator

        menuName.text = item.tabName
        createRecommendView(holder.itemView, item)
        if (type != item.bizType) {
            indicatorView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.common_color_F5F5F5
                )
            )
            menuName.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
            menuName.textColor =
                holder.itemView.context.getCompatColor(R.color.common_color_2F3232)

        } else {
            indicatorView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.common_color_13c2c2
                )
            )
            menuName.setTextStyleCompat(TextStyleCompatEnum.BOLD)
            menuName.textColor =
                holder.itemView.context.getCompatColor(R.color.common_color_1B1D1D)
        }
        // The listener is set again on every bind so it captures this row's item. If no block is
        // set, or the block returns false, the click changes nothing.
        holder.itemView.setOnClickListener {
            if (onItemClickBlock?.invoke(item) == true) {
                setSelectedMenu(item.bizTypeValue, true)
            }
        }
    }

    /**
     * The tag bubble is hidden when `tagName` is null, empty, or longer than the limit. The limit
     * comes from an integer resource and falls back to 6 if the lookup throws. Example: with a
     * limit of 6, "Popular" (7 characters) is hidden and "New" is shown.
     */
    private fun createRecommendView(itemView: View, item: BizTypeMenuData) {
        val menuName = itemView.findViewById<AppCompatTextView>(R.id.menu_name)
        val recommendView =
            itemView.findViewById<AppCompatTextView>(R.id.menu_recommend_tv)
        if (item.tagName.isNullOrEmpty()) {
            recommendView.isVisible = false
        } else {
            // 标签内容超过一定个数时不显示
            val displayTabNum = runCatching {
                itemView.context.resources.getInteger(R.integer.restaurant_search_result_top_tab_bubble_display_num)
            }.getOrDefault(6)
            val bubbleText = item.tagName!!
            if (bubbleText.length > displayTabNum) {
                recommendView.isVisible = false
            } else {
                recommendView.isVisible = true
                recommendView.text = bubbleText
            }
        }
    }

    /**
     * The block's return value decides whether the clicked tab becomes the selected one.
     */
    private var onItemClickBlock: (
    (BizTypeMenuData) -> Boolean
    )? = null

    fun setOnItemClickBlock(block: ((BizTypeMenuData) -> Boolean)? = null) {
        onItemClickBlock = block
    }

    /**
     * The name view and the indicator view are looked up once, when the holder is created, and
     * then reused on every bind.
     */
    internal class MenuTabVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuName: AppCompatTextView
        val menuIndicator: View

        init {
            menuName = itemView.findViewById(R.id.menu_name)
            menuIndicator = itemView.findViewById(R.id.menu_indicator_view)
        }

    }
}
