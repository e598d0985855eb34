/*
 * Displays each InvalidGoodInfo as a rounded card showing a thumbnail, name, optional quantity and
 * reason text. The card background is built once per holder in onCreateViewHolder, while
 * onBindViewHolder refills the text and image for whichever item the recycled holder receives.
 */
package com.ca.jalvabex.android.orders.create.view.dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateRemoveGoodsItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.create.InvalidGoodInfo
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class CreateOrderRemoveGoodsAdapter : BaseQuickAdapter<InvalidGoodInfo, CreateOrderRemoveGoodsAdapter.ViewHolder>() {

    inner class ViewHolder(
        viewBinding: OrderCreateRemoveGoodsItemLayoutBinding
    ) : FTQuickViewHolderCompat<OrderCreateRemoveGoodsItemLayoutBinding>(viewBinding)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OrderCreateRemoveGoodsItemLayoutBinding.inflate(parent.context.inflater, parent, false)
        /**
         * The background is built once per holder and kept across rebinds, with the 8 dp corner
         * radius converted to pixels.
         */
        binding.root.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_F7FCFC))
            setCornerRadius(8f.dp2px())
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: InvalidGoodInfo?) {
        item ?: return
        holder.viewBinding.ivRemoveGoodPhoto.loadThumbnail(
            item.image,
            error = R.drawable.common_icon_default,
            placeholder = R.drawable.common_icon_default
        )
        holder.viewBinding.tvRemoveGoodName.text = item.goodsName
        holder.viewBinding.tvRemoveGoodCount.also {
            // A null count is treated as 0, so the label is hidden. For example, 3 shows "x3",
            // while 0 or null sets GONE. VISIBLE is set explicitly because a recycled holder may
            // still be GONE from an earlier item.
            if ((item.goodsCount ?: 0) > 0) {
                it.visibility = View.VISIBLE
                it.text = "x${item.goodsCount}"
            } else {
                it.visibility = View.GONE
            }
        }
        holder.viewBinding.tvRemoveGoodReseason.text = item.reason
    }
}
