/*
 * Backs a RecyclerView of time slots, each a 52dp TextView showing pickupTimeDesc. Unlike the day
 * column it keeps no selection of its own: the highlight comes only from each slot's isSelected
 * flag, so a tap changes nothing on screen and just passes the slot to the block from
 * setOnDayTimeItemClickBlock.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandOrderTimeItemData

/**
 * Right column of the pickup-time dialog: the slots of the chosen day. The slot the data marks
 * selected is highlighted; a tap hands the slot to the click block (the dialog then posts it as
 * its result and closes).
 */
class ErrandSelectTimeAdapter : RecyclerView.Adapter<ErrandSelectTimeAdapter.Holder>() {

    private val dataList = mutableListOf<ErrandOrderTimeItemData>()
    /**
     * Null until set; taps before that are ignored.
     */
    private var onDayTimeItemClickBlock: ((ErrandOrderTimeItemData) -> Unit)? = null

    fun setOnDayTimeItemClickBlock(block: (ErrandOrderTimeItemData) -> Unit) {
        onDayTimeItemClickBlock = block
    }

    /** Replaces the slots; null shows an empty column. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<ErrandOrderTimeItemData>?) {
        dataList.clear()
        list?.let { dataList.addAll(it) }
        // The whole list is redrawn, since every row may change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                dp2px(52)
            )
            // Centered only vertically, so slot text starts at the 16dp left padding.
            gravity = Gravity.CENTER_VERTICAL
            textSize = 14f
            val padding = dp2px(16)
            setPadding(padding, 0, padding, 0)
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size

    inner class Holder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

        init {
            textView.onNoDoubleClickListener {
                val position = bindingAdapterPosition
                // A row being removed or rebound reports NO_POSITION; the tap is dropped instead
                // of indexing dataList with -1.
                if (position == RecyclerView.NO_POSITION) return@onNoDoubleClickListener
                onDayTimeItemClickBlock?.invoke(dataList[position])
            }
        }

        fun bind(data: ErrandOrderTimeItemData) {
            // A null flag counts as not selected; several slots flagged true would all be
            // highlighted.
            val selected = data.isSelected == true
            textView.text = data.pickupTimeDesc
            // Only typeface and text color follow the selection; the background is left unchanged,
            // unlike the day column.
            textView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            textView.setTextColor(
                textView.context.getCompatColor(
                    if (selected) R.color.color_13C2C2 else R.color.common_color_333333
                )
            )
        }
    }
}
