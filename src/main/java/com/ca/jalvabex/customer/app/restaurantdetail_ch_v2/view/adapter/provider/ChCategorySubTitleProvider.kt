/*
 * Shows a category subtitle row. onCreate inflates the layout into a generic binding holder. On
 * each bind, onBind reads the subtitle title from the item, formats it with getFTHtmlFormatValue
 * and sets the result as the title text.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsListItem
import com.ca.jalvabex.customer.databinding.RestaurantChCategorySubTitleLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class ChCategorySubTitleProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChRestaurantGoodsListItem, FTQuickViewHolderCompat<RestaurantChCategorySubTitleLayoutBinding>> {

    override fun onBind(holder: FTQuickViewHolderCompat<RestaurantChCategorySubTitleLayoutBinding>, position: Int, item: ChRestaurantGoodsListItem?) {
        with(holder.viewBinding.title) {
            // The safe-call chain gives null when the item, its data or subTitleData is missing,
            // and getFTHtmlFormatValue is called on that nullable value, so what the row shows
            // then depends on that extension.
            text = item?.data?.subTitleData?.title.getFTHtmlFormatValue()
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FTQuickViewHolderCompat<RestaurantChCategorySubTitleLayoutBinding> {
        // Inflated without attaching, since the list adds the view itself.
        val viewBinding = RestaurantChCategorySubTitleLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return FTQuickViewHolderCompat(viewBinding)
    }
}
