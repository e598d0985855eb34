/*
 * Supplies one item type for a `BaseMultiItemAdapter`: the top-title row of a status bottom sheet.
 * `onCreate` inflates the layout into a binding-backed holder. Since `onBind` does nothing, the
 * row shows only what the layout defines statically. It never reads the item data or position, so
 * every instance of this type looks the same.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import ca.jalvabex.android.restaurant.databinding.RestaurantDetailStatusBottomSheetTopItemLayoutBinding

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class TopTitleItemViewProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, TopTitleItemViewProvider.ViewHolder> {

    class ViewHolder(viewBinding: RestaurantDetailStatusBottomSheetTopItemLayoutBinding) :
        FTQuickViewHolderCompat<RestaurantDetailStatusBottomSheetTopItemLayoutBinding>(viewBinding)

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        /**
         * `attachToParent` is false because the RecyclerView attaches the row itself. The parent
         * is passed only so the layout params resolve.
         */
        val view = RestaurantDetailStatusBottomSheetTopItemLayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * This is intentionally empty. Any dynamic content for this row would have to be set here,
     * since nothing else touches the holder after creation.
     */
    override fun onBind(
        holder: ViewHolder,
        position: Int,
        item: MultiTypeItemData<*>?,
    ) {
    }

}
