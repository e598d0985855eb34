/*
 * Creates and binds the English-layout view holder for empty-category rows of a
 * BaseMultiItemAdapter over GoodsListViewTypeBean. onCreate inflates the layout binding, and
 * onBind sets its info text from the item.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantChCategoryEmptyEnLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter

class EnGoodsListCategoryEmptyItemVHAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodsListViewTypeBean, EnGoodsListCategoryEmptyItemVH> {
    override fun onBind(holder: EnGoodsListCategoryEmptyItemVH, position: Int, item: GoodsListViewTypeBean?) {
        // A null item sets the text to null, which clears any text left on a recycled holder.
        holder.viewBinding.categoryEmptyInfo.text = item?.categoryEmptyInfoData
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): EnGoodsListCategoryEmptyItemVH {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return EnGoodsListCategoryEmptyItemVH(
            RestaurantChCategoryEmptyEnLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }
}
