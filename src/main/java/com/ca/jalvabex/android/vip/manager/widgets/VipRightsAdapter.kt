/*
 * Feeds a RecyclerView with an optional header view followed by one row per VipRightsData.
 * headerViewCount drives the view type, the item count and the index shift in onBindViewHolder, so
 * all three agree on whether position 0 is the header.
 */
package com.ca.jalvabex.android.vip.manager.widgets

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.login.databinding.VipManagerCloseSubscribePrivilegeItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.vip.VipRightsData

internal class VipRightsAdapter(
    val dataList: List<VipRightsData>,
    val headerView: View? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header only when a header view exists; without one, every position is
        // an item.
        return if (position == 0 && headerViewCount != 0) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                // Reached only for TYPE_HEADER, which getItemViewType returns only when headerView
                // is non-null. The given header View is wrapped as it is.
                HeaderViewHolder(headerView!!)
            }
            else -> {
                VipRightsViewHolder(
                    VipManagerCloseSubscribePrivilegeItemLayoutBinding.inflate(
                        parent.context.getInflater(), parent, false
                    )
                )
            }
        }

    }

    override fun getItemCount(): Int {
        return headerViewCount + dataList.size
    }

    private val headerViewCount: Int
        get() = if (headerView != null) {
            1
        } else {
            0
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders get no binding. Items shift by the header count: with a header and three
        // entries the count is 4, and position 2 reads dataList[1].
        if (holder is VipRightsViewHolder) {
            holder.bindData(dataList[position - headerViewCount])
        }
    }

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
