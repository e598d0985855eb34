/*
 * Appends one fixed blank row, a full-width 128dp view, below the category list. getItemCount
 * returns 1 whatever the item list holds, and binding does nothing because the view carries no
 * data.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 固定高度的空白 Footer
 */
internal class RestaurantGoodsCategoryFooterAdapter :
    BaseQuickAdapter<Void, RestaurantGoodsCategoryFooterAdapter.Holder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder {
        val view = View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                128.dp2px()
            )
        }
        return Holder(view)
    }

    /**
     * The footer row is always present, even when the item list is empty.
     */
    override fun getItemCount(items: List<Void>): Int {
        return 1
    }


    override fun onBindViewHolder(holder: Holder, position: Int, item: Void?) = Unit


    internal class Holder(view: View) : RecyclerView.ViewHolder(view)
}
