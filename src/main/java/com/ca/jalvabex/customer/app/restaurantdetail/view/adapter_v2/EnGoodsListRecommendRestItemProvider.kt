/*
 * Supplies the view holder for recommended-restaurant rows in a multi-item list. onCreate inflates
 * the row layout and wires its root view's item clicks to a replaceable listener, and onBind hands
 * each row's recommendRestaurantData to that root view. The click lambda reads the listener field
 * only when a click happens, so a listener set after holders exist still gets clicks.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.jalvabex.android.restaurant.databinding.RestaurantDetailEnBottomRecommendItemProviderLayoutBinding

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class EnGoodsListRecommendRestItemProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodsListViewTypeBean, EnGoodsListRecommendRestItemProvider.ViewHolder> {

    /**
     * Click callback that receives the clicked view and the position and restaurant item reported
     * by the root view.
     */
    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, data: MiniRestaurantItemBean)
    }

    /**
     * Stays null until set, and while it is null the safe call in onCreate's lambda drops every
     * click.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBind(
        holder: EnGoodsListRecommendRestItemProvider.ViewHolder,
        position: Int,
        item: GoodsListViewTypeBean?
    ) {
        // A null item passes null on, so the root view's updateViewWithData decides how an empty
        // row renders.
        holder.viewBinding.root.updateViewWithData(item?.recommendRestaurantData)
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): EnGoodsListRecommendRestItemProvider.ViewHolder {
        val viewBinding = RestaurantDetailEnBottomRecommendItemProviderLayoutBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        // This is wired once per holder at creation rather than on each bind, so rebinding a
        // recycled holder adds no further listeners.
        viewBinding.root.setOnItemClickListener { view, position, data ->
            onItemClickListener?.onItemClick(view,position,data)
        }
        return ViewHolder(viewBinding)
    }


    /**
     * Keeps the binding so onBind can reach the custom root view.
     */
    class ViewHolder(viewBinding: RestaurantDetailEnBottomRecommendItemProviderLayoutBinding) :
        FTQuickViewHolderCompat<RestaurantDetailEnBottomRecommendItemProviderLayoutBinding>(
            viewBinding
        )
}
