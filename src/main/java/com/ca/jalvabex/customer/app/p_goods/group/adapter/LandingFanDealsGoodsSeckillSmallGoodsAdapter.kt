/*
 * Shows small goods cards and repeats the list endlessly once it holds at least CIRCULATION_SIZE
 * items. In that case getItemCount reports Int.MAX_VALUE, and onBindViewHolder folds each adapter
 * position back onto the list with a modulo before the holder binds it. Shorter lists are shown
 * once. Taps pass the item and its folded index to the lambda set with setOnItemClickListener.
 */
package com.ca.jalvabex.customer.app.p_goods.group.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.ProductListBean
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsSeckillSmallGoodsItemBinding

class LandingFanDealsGoodsSeckillSmallGoodsAdapter : RecyclerView.Adapter<LandingFanDealsGoodsSeckillSmallGoodsAdapter.Holder>() {

    companion object{
        /**
         * Lists of this size or more switch to endless repetition.
         */
        const val CIRCULATION_SIZE = 6
    }

    private val goodsList = mutableListOf<ProductListBean>()

    private var itemClick: ((item: ProductListBean, position: Int)->Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(goodsList: List<ProductListBean>) {
        this.goodsList.clear()
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LandingFanDealsGoodsSeckillSmallGoodsItemBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // For example, with 7 items position 15 binds item 15 % 7 = 1; with 5 items, positions map
        // directly.
        val realPosition = if (goodsList.size >= CIRCULATION_SIZE) position % goodsList.size else position
        holder.onBindViewHolder(realPosition)
        holder.itemView.onNoDoubleClickListener {
            // Re-checked at tap time because the list may have been replaced since this row was
            // bound.
            if (goodsList.checkPosition(realPosition)) {
                itemClick?.invoke(goodsList[realPosition], realPosition)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    inner class Holder(private val viewBinding: LandingFanDealsGoodsSeckillSmallGoodsItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun onBindViewHolder(position: Int) {
            if (goodsList.checkPosition(position)) {
                val bean: ProductListBean = goodsList[position]
                // A new rounded white background is built on every bind.
                viewBinding.clSmallGoodInfoView.background =  shapeDrawable {
                    cornerRadius = 8f.dp2px()
                    color = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF)
                    shape = GradientDrawable.RECTANGLE
                }
                viewBinding.ivSmallGoodPhoto.loadThumbnail(bean.photo, requestOptions = getDefaultGoodsImageRequestOptions())
                viewBinding.tvSmallGoodPrice.text = bean.getGoodPrice(10,14)
                viewBinding.tvSmallGoodDashPrice.apply {
                    this.text = bean.getDashPrice()
                }
                // Visibility is set both ways so recycled cards don't keep another item's selected
                // or sold-out marks.
                viewBinding.gpSmallGoodSelectedView.isVisible = bean.isSelected
                viewBinding.ivSmallGoodSoldOut.isVisible = bean.isSoldOut
            }
        }
    }

    override fun getItemCount(): Int {
        if (goodsList.size >= CIRCULATION_SIZE){
            // Int.MAX_VALUE makes the list effectively endless; onBindViewHolder folds the
            // positions back onto the list.
            return Int.MAX_VALUE
        }
        return goodsList.size
    }

    /**
     * Replaces any earlier listener; only the latest one is invoked.
     */
    fun setOnItemClickListener(itemClick: (item: ProductListBean, position: Int) -> Unit) {
        this.itemClick = itemClick
    }
}
