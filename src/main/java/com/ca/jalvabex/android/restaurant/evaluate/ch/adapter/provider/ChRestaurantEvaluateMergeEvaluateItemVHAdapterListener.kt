package com.ca.jalvabex.android.restaurant.evaluate.ch.adapter.provider

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import ca.jalvabex.android.restaurant.R

import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * The folded-reviews entry of the Ch review list: one line with the item's comment description;
 * the list's item click opens the folded reviews (ChRestaurantEvaluateView).
 */
class ChRestaurantEvaluateMergeEvaluateItemVHAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<RestaurantEvaluateViewTypeBean, QuickViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.restaurant_evaluate_ch_merge_item_layout, parent)
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: RestaurantEvaluateViewTypeBean?) {
        holder.getView<TextView>(R.id.tv_evaluate_merge_desc).text = item?.data?.commentDesc.orEmpty()
    }
}
