/*
 * Shows a list of strings as plain text rows. setNewData copies the given lines into a list the
 * adapter owns and redraws every row. Each row is a TextView built in code: full width, 12sp,
 * common_color_666666 text, and 4dp padding above and below. Its text is set from the list when
 * the row is bound.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R

/**
 * The lines of the voucher terms card, one text row each.
 */
class VoucherDetailExplainAdapter : RecyclerView.Adapter<VoucherDetailExplainAdapter.Holder>() {

    /**
     * The adapter owns this copy. Later changes to the caller's list don't reach the rows until
     * setNewData runs again.
     */
    private val explainList = mutableListOf<String>()

    /**
     * Replaces the rows; null clears them.
     */
    fun setNewData(explainList: List<String>?) {
        this.explainList.clear()
        explainList?.let { this.explainList.addAll(it) }
        // The whole list is redrawn because no per-row diff is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(parent.context, R.color.common_color_666666))
            setPadding(0, dp2px(4), 0, dp2px(4))
        }
        return Holder(textView)
    }

    override fun getItemCount(): Int = explainList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = explainList[position]
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
