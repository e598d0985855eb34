/*
 * Binds goods-list rows that carry WeCom product data. onCreate inflates the row binding into a
 * holder without attaching it, since the RecyclerView adds the view itself. onBind fills the root
 * view from the row's weComProductData and sets a click handler that opens
 * WecomProductDetailActivity with that same data object.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.view.activity.WecomProductDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsListItem
import com.ca.jalvabex.customer.databinding.RestaurantChWecomProductItemLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class ChWeComProductProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<ChRestaurantGoodsListItem, FTQuickViewHolderCompat<RestaurantChWecomProductItemLayoutBinding>> {

    override fun onBind(
        holder: FTQuickViewHolderCompat<RestaurantChWecomProductItemLayoutBinding>,
        position: Int,
        item: ChRestaurantGoodsListItem?
    ) {
        // If the item, its data or its weComProductData is null, binding stops here and nothing is
        // updated, so a recycled holder keeps whatever it showed before.
        val weComProductData = item?.data?.weComProductData ?: return
        val itemView = holder.viewBinding.root
        itemView.updateViewWithData(weComProductData)

        itemView.onNoDoubleClickListener {
            WecomProductDetailActivity.startActivity(itemView.context, weComProductData)
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FTQuickViewHolderCompat<RestaurantChWecomProductItemLayoutBinding> {
        return FTQuickViewHolderCompat(
            RestaurantChWecomProductItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

}
