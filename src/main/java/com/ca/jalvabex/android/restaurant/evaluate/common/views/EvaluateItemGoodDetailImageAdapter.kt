/*
 * Creates one image cell per attachment in code and binds only its url. The typed image view is
 * kept on the ViewHolder, so binding needs no view lookup.
 */
package com.ca.jalvabex.android.restaurant.evaluate.common.views

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * The photos of one review in the goods detail page's review list: each a 100dp high, centre-
 * cropped cell of the three-column grid, 2dp apart.
 */
class EvaluateItemGoodDetailImageAdapter :
    BaseQuickAdapter<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO, EvaluateItemGoodDetailImageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = GlideImageViewCompat(parent.context).apply {
            // The width fills whatever span the grid's layout manager gives the cell, and the
            // height is fixed. Each cell has 2dp on every side, so two neighbouring cells are
            // separated by both of their margins.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(100)).also {
                it.setMargins(dp2px(2), dp2px(2), dp2px(2), dp2px(2))
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO?
    ) {
        // Binding only changes the picture; the size and margins set at creation stay the same for
        // every row.
        holder.imageView.load(item?.url)
    }

    /**
     * Holds the typed image view so onBindViewHolder can call load on it directly.
     */
    class ViewHolder(val imageView: GlideImageViewCompat) : RecyclerView.ViewHolder(imageView)
}
