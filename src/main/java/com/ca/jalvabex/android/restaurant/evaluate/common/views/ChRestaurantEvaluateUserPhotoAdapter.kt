/*
 * Builds each avatar cell in code rather than from a layout. onCreateViewHolder makes a fixed-size
 * square GlideImageViewCompat with a trailing margin, and onBindViewHolder only loads the
 * reviewer's avatar into it with a circle crop, so binding never changes size or spacing.
 */
package com.ca.jalvabex.android.restaurant.evaluate.common.views

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.GlideImageViewCompat

import com.bumptech.glide.request.RequestOptions
import com.ca.jalvabex.model.restaurant.evaluate.CollectReviewBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * One round avatar per reviewer, in a single row.
 */
class ChRestaurantEvaluateUserPhotoAdapter :
    BaseQuickAdapter<CollectReviewBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Width and height are the same dp value, so the cell is square and the circle crop fills
        // it without stretching.
        val size = AVATAR_SIZE_DP.dp2px()
        val photo = GlideImageViewCompat(context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply {
                // Every cell gets this end margin, the last one included, which spaces the avatars
                // along the row.
                marginEnd = AVATAR_GAP_DP.dp2px()
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // The holder wraps the image view itself, which is why onBindViewHolder can cast itemView
        // back to GlideImageViewCompat.
        return QuickViewHolder(photo)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CollectReviewBean?) {
        // A missing avatar still loads (with a null url), so a recycled row does not keep the
        // previous reviewer's picture.
        (holder.itemView as GlideImageViewCompat).loadThumbnail(
            item?.authorAvatar,
            options = RequestOptions.circleCropTransform()
        )
    }

    private companion object {
        const val AVATAR_SIZE_DP = 24
        const val AVATAR_GAP_DP = 4
    }
}
