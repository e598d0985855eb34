/*
 * Binds category title rows of the goods list. onCreate inflates the title layout into a holder,
 * and onBind hands the item's title data to the sticky header view. That view receives null when
 * the item or its data is missing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsListItem
import com.ca.jalvabex.customer.databinding.RestaurantChCategoryTitleLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class ChCategoryTitleProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<ChRestaurantGoodsListItem, FTQuickViewHolderCompat<RestaurantChCategoryTitleLayoutBinding>> {
    override fun onBind(
        holder: FTQuickViewHolderCompat<RestaurantChCategoryTitleLayoutBinding>,
        position: Int,
        item: ChRestaurantGoodsListItem?
    ) {
        //分类标题
        holder.viewBinding.titleStickyHeaderView.updateViewWithData(item?.data?.titleData)
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FTQuickViewHolderCompat<RestaurantChCategoryTitleLayoutBinding> {
        // attachToParent is false because the RecyclerView adds the row itself; attaching it here
        // as well would fail when the list inserts the view.
        val binding = RestaurantChCategoryTitleLayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return FTQuickViewHolderCompat(binding)
    }

}
