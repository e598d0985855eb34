/*
 * Backs a RecyclerView of days, each a 52dp centered TextView showing dayDesc. updateData replaces
 * the list and picks the highlighted row; a tap moves the highlight by redrawing the old and new
 * rows, then passes that day to the block from setOnDayItemClickBlock. The selection lives only in
 * selectedPosition and is not written back into the day data.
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
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandOrderTimeDayData

/**
 * Left column of the pickup-time dialog: one row per day. The highlighted row starts at the day
 * the data marks selected (else the first) and follows taps; a tap also hands the day to the
 * click block so the dialog can show that day's slots.
 */
class ErrandSelectDayAdapter : RecyclerView.Adapter<ErrandSelectDayAdapter.Holder>() {

    private val dataList = mutableListOf<ErrandOrderTimeDayData>()
    /**
     * Index of the highlighted row; it stays 0 for an empty list, where no row is bound.
     */
    private var selectedPosition = 0
    private var onDayItemClickBlock: ((ErrandOrderTimeDayData) -> Unit)? = null

    fun setOnDayItemClickBlock(block: (ErrandOrderTimeDayData) -> Unit) {
        onDayItemClickBlock = block
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<ErrandOrderTimeDayData>?) {
        dataList.clear()
        list?.let { dataList.addAll(it) }
        // Example: flags [false, null, true] give 2; with no true flag indexOfFirst returns -1,
        // takeIf turns it into null and the Elvis gives 0.
        selectedPosition = dataList.indexOfFirst { it.isSelected == true }.takeIf { it >= 0 } ?: 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                dp2px(52)
            )
            gravity = Gravity.CENTER
            textSize = 14f
            val padding = dp2px(12)
            setPadding(padding, 0, padding, 0)
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(dataList[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = dataList.size

    inner class Holder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

        init {
            textView.onNoDoubleClickListener {
                // During removal or rebinding the position can be NO_POSITION; such taps are
                // dropped.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@onNoDoubleClickListener
                val old = selectedPosition
                selectedPosition = position
                // Both rows are redrawn so the old one loses its highlight; tapping the already
                // selected row redraws that one row twice.
                notifyItemChanged(old)
                notifyItemChanged(position)
                onDayItemClickBlock?.invoke(dataList[position])
            }
        }

        fun bind(data: ErrandOrderTimeDayData, selected: Boolean) {
            val context = textView.context
            textView.text = data.dayDesc
            textView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            textView.setTextColor(
                context.getCompatColor(if (selected) R.color.color_13C2C2 else R.color.common_color_333333)
            )
            textView.setBackgroundColor(
                context.getCompatColor(if (selected) R.color.common_color_FFFFFF else R.color.color_F4F4F4)
            )
        }
    }
}
