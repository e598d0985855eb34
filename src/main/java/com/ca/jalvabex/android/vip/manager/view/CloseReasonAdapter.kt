/*
 * Feeds a RecyclerView with cancellation reasons where one row at most is selected and the
 * selected row accepts free text. setNewData replaces the list, and each bind wires the holder's
 * select and text blocks to that row's position. Selecting rewrites every item's flag and rebinds
 * all rows. Typed text is written straight into the matching data item, which getSelectedData
 * reads later.
 */
package com.ca.jalvabex.android.vip.manager.view

import android.text.Editable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.getSafeValue
import ca.jalvabex.android.login.databinding.VipManagerCloseSubscribeReasonItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.vip.VipCancelSubscribeReasonData

class CloseReasonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned list, but its items are the caller's objects, so isSelected and reasonContent
     * are changed on those shared items.
     */
    private val dataList: MutableList<VipCancelSubscribeReasonData> = mutableListOf()

    private var itemChildClickListener: OnItemChildClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CloseReasonViewHolder(VipManagerCloseSubscribeReasonItemLayoutBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        dataList.getSafeValue(position)?.let { item ->
            if (holder is CloseReasonViewHolder) {
                // Detaches the recycled holder's old text block first, because bindData may call
                // setText and the old block would write this row's text into the previously bound
                // position.
                holder.setOnTextChangedBlock(null)
                holder.bindData(item)
                holder.setOnSelectChangedBlock {
                    setOnSelected(position)
                    itemChildClickListener?.onItemChildClick(position)
                }
                holder.setOnTextChangedBlock {
                    setReasonContent(it, position)
                }
            }
        }

    }

    /**
     * Sets the flag on the tapped index and clears it on every other, e.g. tapping 2 in a list of
     * 4 gives false, false, true, false; the full rebind then shows or hides each row's text
     * field.
     */
    private fun setOnSelected(position: Int) {
        dataList.forEachIndexed { index, data ->
            data.isSelected = (index == position)
        }
        notifyDataSetChanged()
    }

    private fun setReasonContent(e: Editable?, position: Int) {
        // Null or empty text is stored as null; any other text is stored as it is.
        dataList[position].reasonContent = if (!e.isNullOrEmpty()) e.toString() else null
    }

    /**
     * 获取选中的Item
     */
    fun getSelectedData(): VipCancelSubscribeReasonData? {
        return dataList.firstOrNull { it.isSelected }
    }

    fun setNewData(dataList: List<VipCancelSubscribeReasonData>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        this.itemChildClickListener = listener
    }


    interface OnItemChildClickListener {

        fun onItemChildClick(position: Int)
    }


}
