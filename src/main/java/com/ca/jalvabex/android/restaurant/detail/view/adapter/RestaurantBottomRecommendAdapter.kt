package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

/**
 * Base of the restaurant detail's bottom recommendation lists (one row per recommended
 * restaurant); subclasses draw the rows and report taps through [itemClickListener].
 */
abstract class RestaurantBottomRecommendAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val restaurantList = mutableListOf<MiniRestaurantItemBean>()

    protected var itemClickListener: ((View, Int, MiniRestaurantItemBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (itemView: View, position: Int, data: MiniRestaurantItemBean) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Replaces every row with [data]; later changes to the caller's list are not seen.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<MiniRestaurantItemBean>) {
        restaurantList.clear()
        restaurantList.addAll(data)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): MiniRestaurantItemBean = restaurantList[position]

    /**
     * The rows as bound, read-only.
     */
    fun getList(): List<MiniRestaurantItemBean> = restaurantList

    override fun getItemCount(): Int = restaurantList.size
}
