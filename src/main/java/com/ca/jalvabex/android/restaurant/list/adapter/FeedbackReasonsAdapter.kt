/*
 * Adapter for dislike-feedback reasons. Each row shows the reason's desc on a white background
 * with 6 dp rounded corners. The background is set once when the holder is created, and
 * onBindViewHolder only changes the text.
 */
package com.ca.jalvabex.android.restaurant.list.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.FeedbackReasonsItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class FeedbackReasonsAdapter : BaseQuickAdapter<FeedbackDislikeReasonsBean, FeedbackReasonsAdapter.ViewHolder>() {

    /**
     * Inflates with the parent so the row gets its layout params, but does not attach it, because
     * the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            FeedbackReasonsItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    /**
     * A null item leaves the holder showing whatever text it was last bound with.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: FeedbackDislikeReasonsBean?) {
        item?.run {
            holder.viewBinding.tvReasonsDesc.text = desc
        }
    }

    inner class ViewHolder(viewBinding: FeedbackReasonsItemLayoutBinding) :
        FTQuickViewHolderCompat<FeedbackReasonsItemLayoutBinding>(viewBinding) {
        /**
         * The background does not depend on the item, so it is built once per holder instead of on
         * every bind.
         */
        init {
            viewBinding.root.background = shapeDrawable {
                this.setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF))
                this.setCornerRadius(dp2px(6f))
            }
        }
    }
}
