/*
 * Binds goods items into the rows of a recommended-goods list, filling each row's photo, name,
 * formatted price, optional struck-through dash price, add-button state and cart-count badge. The
 * couldCommitOrder flag is one value for the whole adapter and is read only during binding, so
 * changing it shows up on rows only when they are bound again.
 */
package com.ca.jalvabex.customer.app.p_goods.common.adapter

import android.content.Context
import android.graphics.Paint
import android.view.ViewGroup

import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.app.restaurantdetail.getSpannablePrice
import com.ca.jalvabex.customer.databinding.RecommendGoodsListItemLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class RecommendGoodsListAdapter :
    BaseQuickAdapter<GoodsDetailsBean, RecommendGoodsListAdapter.ViewHolder>() {

    /**
     * Reads the nullable backing flag and treats null as true.
     */
    var couldCommitOrder: Boolean
        get() = couldCommitOrderFlag ?: true
        set(value) {
            couldCommitOrderFlag = value
        }
    private var couldCommitOrderFlag: Boolean? = true

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecommendGoodsListItemLayoutBinding.inflate(
                parent.context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: GoodsDetailsBean?,
    ) {
        // A null item returns before any view is touched, so the row keeps whatever it showed when
        // it was last bound.
        item ?: return
        holder.viewBinding.apply {

            ivRecommendGoodsPhoto.loadThumbnail(
                item.photo,
                options = getDefaultGoodsImageRequestOptions()
            )

            tvRecommendGoodsName.text = item.name

            tvRecommendGoodsPrice.text = item.getSpannablePrice(12, 17)

            tvRecommendGoodsDashPrice.apply {
                // The strike-through flag is OR-ed onto the existing paint flags and never
                // cleared. Example: currency "$" and dashPrice "9.99" show "$9.99" struck through,
                // while a null currency shows just "9.99".
                if (item.dashPrice.isNotNullOrEmptyOrBlank()) {
                    isVisible = true
                    text = "${item.currency ?: ""}${item.dashPrice ?: ""}"
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    isVisible = false
                }
            }

            // Selected only when the flag is exactly true and the item is not sold out; a sold-out
            // item stays unselected even when ordering is allowed.
            ivRecommendGoodsAdd.isSelected = couldCommitOrderFlag == true && !item.isSellOut

            tvRecommendGoodsRedPoint.apply {

                // The badge is shown only for positive counts, and zero or negative counts hide
                // it.
                if (item.shopCartCount > 0) {
                    isVisible = true
                    text = item.shopCartCount.toString()
                } else {
                    isVisible = false
                }
            }
        }
    }

    inner class ViewHolder(viewBinding: RecommendGoodsListItemLayoutBinding) :
        FTQuickViewHolderCompat<RecommendGoodsListItemLayoutBinding>(viewBinding)
}
