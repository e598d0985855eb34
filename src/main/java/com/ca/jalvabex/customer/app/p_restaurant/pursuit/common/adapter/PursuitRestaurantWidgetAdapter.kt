/*
 * Fills a RecyclerView with restaurant rows plus an optional trailing more row. setNewData
 * replaces both the list and the more entity, then redraws everything. getItemCount,
 * getItemViewType and onBindViewHolder share one layout: restaurant rows at positions 0 to size-1,
 * and the more row at position size only when hasMore holds. Every click goes to the one callback
 * set through setItemClickListener. A restaurant row sends its bean and false; the more row sends
 * null and true.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestMoreEntity
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean

/**
 * 描述：推荐餐厅adapter
 */
class PursuitRestaurantWidgetAdapter : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        const val NORMAL_ITEM_TYPE = 1
        const val MORE_TYPE = 2
    }

    private val mRestaurantList = mutableListOf<RestaurantListItemBean>()

    private var moreEntity: PursuitRestMoreEntity? = null

    /**
     * Stays null until setItemClickListener is called; clicks before that do nothing.
     */
    private var itemClick: ((bean: RestaurantListItemBean?, isMoreClick: Boolean) -> Unit)? = null

    fun setItemClickListener(itemClick: (bean: RestaurantListItemBean?, isMoreClick: Boolean) -> Unit) {
        this.itemClick = itemClick
    }

    /**
     * Needs a non-null entity whose title is not blank; a null entity or a blank title hides the
     * more row.
     */
    private fun hasMore(): Boolean {
        return moreEntity?.title?.isNotNullOrEmptyOrBlank() == true
    }

    fun setNewData(
        mRestaurantList: List<RestaurantListItemBean>,
        moreEntity: PursuitRestMoreEntity?
    ) {
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // are not seen until the next setNewData.
        this.mRestaurantList.clear()
        this.mRestaurantList.addAll(mRestaurantList)
        this.moreEntity = moreEntity
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // MORE_TYPE inflates the more layout; any other type falls through to the restaurant
        // layout.
        if (viewType == MORE_TYPE) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.pursuit_restaurant_widget_more_item_layout, parent, false)
            return SmallRestaurantMoreHolder(itemView)
        }
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.pursuit_restaurant_widget_item_layout, parent, false)
        return SmallRestaurantHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is SmallRestaurantHolder) {
            val bean = mRestaurantList[position]
            holder.bindRestaurantView(bean)
            // The listener is set on every bind, so a recycled row reports the bean it shows now.
            holder.itemView.onNoDoubleClickListener { itemClick?.invoke(bean, false) }
        } else if (holder is SmallRestaurantMoreHolder) {
            if (moreEntity != null) {
                holder.bindMoreView(moreEntity!!.title)
                holder.itemView.onNoDoubleClickListener { itemClick?.invoke(null, true) }
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows at all, even when a more title exists.
        return if (CollectionUtils.checkCollectionEmpty(mRestaurantList)) {
            0
        } else {
            // Example: 5 restaurants with the title "More" give 6 items, and position 5 is the
            // more row.
            mRestaurantList.size + (if (hasMore()) 1 else 0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (!hasMore()) {
            return NORMAL_ITEM_TYPE
        }
        // The more row always takes the last slot: with 3 restaurants, positions 0 to 2 are normal
        // rows and position 3 is MORE_TYPE.
        return if (position == mRestaurantList.size) {
            MORE_TYPE
        } else {
            NORMAL_ITEM_TYPE
        }
    }
}
