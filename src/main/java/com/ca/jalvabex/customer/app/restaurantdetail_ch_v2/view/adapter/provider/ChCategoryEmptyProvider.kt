/*
 * Shows the message row for an empty category. onCreate inflates the layout into a generic binding
 * holder, and onBind copies the item's categoryEmptyInfoData string into the message text view.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsListItem
import com.ca.jalvabex.customer.databinding.RestaurantChCategoryEmptyChLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class ChCategoryEmptyProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChRestaurantGoodsListItem, FTQuickViewHolderCompat<RestaurantChCategoryEmptyChLayoutBinding>> {
    override fun onBind(holder: FTQuickViewHolderCompat<RestaurantChCategoryEmptyChLayoutBinding>, position: Int, item: ChRestaurantGoodsListItem?) {
        // With a null item or null data the text is set to null, which empties the view rather
        // than leaving text from a recycled row.
        with(holder.viewBinding.categoryEmptyInfo) {
            text = item?.data?.categoryEmptyInfoData
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FTQuickViewHolderCompat<RestaurantChCategoryEmptyChLayoutBinding> {
        // Inflated without attaching, since the list adds the view itself.
        val viewBinding = RestaurantChCategoryEmptyChLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return FTQuickViewHolderCompat(viewBinding)
    }

}
