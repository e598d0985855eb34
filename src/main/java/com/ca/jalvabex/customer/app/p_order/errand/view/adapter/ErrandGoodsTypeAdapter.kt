/*
 * Shows goods types as a single-choice list: the item's own isSelected flag and
 * currentSelectedPosition are kept in step, and any change goes through notifyItemChanged so that
 * bindData picks the right background. updateData installs a fresh copy of the list and finds the
 * initial selection. onBindViewHolder reports a preselected item to the listener and wires the
 * click handler. A click goes to notifyViewChanged, which moves the selection and reports the new
 * item.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemTypesData
import com.ca.jalvabex.customer.databinding.ErrandOrderGoodsTypeItemLayoutBinding

class ErrandGoodsTypeAdapter : RecyclerView.Adapter<ErrandGoodsTypeAdapter.GoodsTypeViewHolder>() {

    private var onClickBlock: ((ErrandItemTypesData) -> Unit)? = null

    private var dataList: MutableList<ErrandItemTypesData> = ArrayList()

    /**
     * Null means nothing is selected; otherwise it is the index of the one item whose isSelected
     * is true.
     */
    private var currentSelectedPosition: Int? = null

    fun setOnItemClickBlock(block: ((ErrandItemTypesData) -> Unit)?) {
        this.onClickBlock = block
    }

    fun getSelectedData(): ErrandItemTypesData? {
        // The non-negative check turns any negative index into null rather than an out-of-range
        // lookup.
        return currentSelectedPosition?.takeIf { it >= 0 }
            ?.let { dataList[it] }
    }

    fun updateData(dataList: List<ErrandItemTypesData>) {
        this.dataList.clear()
        // Each item is copied, so later isSelected changes stay inside the adapter and do not
        // touch the caller's objects.
        this.dataList.addAll(dataList.map {
            ErrandItemTypesData(
                code = it.code,
                name = it.name,
                isSelected = it.isSelected
            )
        })
        // The first flagged item wins: flags [false, true, true] give position 1, and no flags
        // give null.
        currentSelectedPosition = this.dataList.indexOfFirst { it.isSelected }.takeIf { it >= 0 }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsTypeViewHolder {
        return GoodsTypeViewHolder(
            ErrandOrderGoodsTypeItemLayoutBinding.inflate(parent.context.inflater, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: GoodsTypeViewHolder, position: Int) {
        val itemData = dataList[position]
        // A preselected item becomes the current selection and is reported to the listener
        if (itemData.isSelected) {
            // The listener runs again each time this row is rebound while it stays selected, not
            // just once.
            currentSelectedPosition = holder.bindingAdapterPosition
            onClickBlock?.invoke(dataList[holder.bindingAdapterPosition])
        }
        holder.bindData(itemData)
        holder.itemView.onNoDoubleClickListener {
            notifyViewChanged(holder.bindingAdapterPosition)
        }
    }

    private fun notifyViewChanged(clickPosition: Int) {
        // Clicking the row that is already selected does nothing, so the listener is not called
        // again.
        if (currentSelectedPosition == null || currentSelectedPosition != clickPosition) {
            currentSelectedPosition?.let {
                // getOrNull skips a stale index that now lies past the end of the list. With
                // selection 2 and a click on 0, item 2 is cleared, item 0 is set, and both rows
                // are rebound.
                dataList.getOrNull(it)?.isSelected = false
                notifyItemChanged(currentSelectedPosition!!)
            }
            dataList[clickPosition].isSelected = true
            currentSelectedPosition = clickPosition
            notifyItemChanged(clickPosition)
            onClickBlock?.invoke(dataList[clickPosition])
        }
    }

    inner class GoodsTypeViewHolder(
        val viewBinding: ErrandOrderGoodsTypeItemLayoutBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Both backgrounds have 6dp corners; only the selected one adds a 0.5dp stroke.
         */
        private val normalBg by lazy {
            shapeDrawable {
                setColor(viewBinding.root.context.getCompatColor(R.color.color_F8F8F8))
                setCornerRadius(dp2px(6f))
            }
        }

        private val selectedBg = shapeDrawable {
            viewBinding.root.context.apply {
                setColor(getCompatColor(R.color.color_E8FAFA))
                setCornerRadius(dp2px(6f))
                setStroke(dp2px(0.5f).toInt(), getCompatColor(R.color.color_13C2C2))
            }

        }

        fun bindData(data: ErrandItemTypesData) {
            viewBinding.tvErrandType.text = data.name
            // The background follows the data flag, so a flag change only shows after that row is
            // rebound.
            viewBinding.tvErrandType.background = if (data.isSelected) selectedBg else normalBg
        }
    }

}
