/*
 * Supplies the merged-reviews row to the En review list's multi-type adapter. onCreate inflates
 * the row's layout once per holder, and onBind refills its single text line on every bind.
 */
package com.ca.jalvabex.android.restaurant.evaluate.en.adapter.provider

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import ca.jalvabex.android.restaurant.R

import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * The merged-reviews entry (type 10) of the En review list: one line with the item's comment
 * description.
 */
class EnRestaurantEvaluateMergeEvaluateItemVHAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<RestaurantEvaluateViewTypeBean, QuickViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.restaurant_evaluate_en_merge_item_layout, parent)
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: RestaurantEvaluateViewTypeBean?) {
        // A null item, data or description sets empty text, so a recycled holder never keeps the
        // previous row's description.
        holder.getView<TextView>(R.id.tv_evaluate_merge_desc).text = item?.data?.commentDesc.orEmpty()
    }
}
