/*
 * Shows a fixed list of tip-fee options as tiles, each styled and labelled from its
 * ErrandTipsData. Each bind sets the tile background from the item's isSelected flag and its text
 * from displayText. A tap passes the bound item to the block set through setItemClickBlock. The
 * adapter never changes isSelected or the list itself, so a new selection appears only after the
 * caller updates the data and notifies the adapter.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandTipsData
import com.ca.jalvabex.customer.databinding.ErrandOrderTipFeeItemViewLayoutBinding

internal class ErrandTipsFeeAdapter(private val dataList: List<ErrandTipsData>) :
    RecyclerView.Adapter<ErrandTipsFeeAdapter.Holder>() {

    /**
     * Stays null until setItemClickBlock is called, and the safe call below ignores taps made
     * before then.
     */
    private var itemClickBlock: ((ErrandTipsData) -> Unit)? = null

    fun setItemClickBlock(block: (ErrandTipsData) -> Unit) {
        itemClickBlock = block
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ErrandTipsFeeAdapter.Holder {
        return Holder(
            ErrandOrderTipFeeItemViewLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ErrandTipsFeeAdapter.Holder, position: Int) {
        val data = dataList[position]
        holder.bindData(data)
        // The listener is set again on every bind, so a recycled view always reports the item at
        // its current position, not the one it showed before.
        holder.itemView.onNoDoubleClickListener {
            itemClickBlock?.invoke(data)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class Holder(val viewBinding: ErrandOrderTipFeeItemViewLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Built once per holder on its first selected bind and reused afterwards, so rebinding
         * creates no new drawables.
         */
        private val selectedBg by lazy {
            shapeDrawable {
                cornerRadius = dp2px(4f)
                setColor(viewBinding.root.context.getCompatColor(R.color.color_E8FAFA))
                setStroke(
                    dp2px(0.6f).toInt(),
                    viewBinding.root.context.getCompatColor(R.color.color_13C2C2)
                )
            }
        }

        private val unSelectedBg by lazy {
            shapeDrawable {
                cornerRadius = dp2px(4f)
                setColor(viewBinding.root.context.getCompatColor(R.color.color_F4F4F4))
                setStroke(
                    dp2px(0.6f).toInt(),
                    viewBinding.root.context.getCompatColor(R.color.color_EBEBEB)
                )
            }
        }

        fun bindData(data: ErrandTipsData) {
            viewBinding.tvTipsFee.run {
                // isSelected is nullable, and a null value is drawn as unselected.
                background = if (data.isSelected == true) {
                    selectedBg
                } else {
                    unSelectedBg
                }
                text = data.displayText
            }
        }
    }
}
