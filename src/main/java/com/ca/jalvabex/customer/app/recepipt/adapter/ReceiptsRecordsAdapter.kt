/*
 * Lists receipt records, followed by one footer text row built in code. Records only accumulate
 * through addData and are never removed here. The footer sits at position recordsList.size, one
 * past the last record. getItemCount, getItemViewType and Holder.onBindViewHolder all rely on that
 * position to tell the footer apart. Only record holders are bound; the footer's text is fixed
 * when it is created.
 */
package com.ca.jalvabex.customer.app.recepipt.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.color
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.recepipt.bean.ReceiptsRecordBean
import com.ca.jalvabex.customer.databinding.ReceiptsRecordItemLayoutBinding

class ReceiptsRecordsAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val NORMAL_TYPE = 0
        private const val FOOTER_TYPE = 1
    }

    /**
     * Appended to in place; no method here clears or replaces it.
     */
    private val recordsList = mutableListOf<ReceiptsRecordBean>()

    inner class FooterHolder(footerView: View) : RecyclerView.ViewHolder(footerView)

    fun addData(data: List<ReceiptsRecordBean>?) {
        // A null batch adds nothing but still triggers a refresh.
        recordsList.addAll(data?: listOf())
        notifyDataSetChanged()
    }


    /**
     * Builds the footer as a plain TextView with fixed text, colours and 24dp vertical padding.
     * RecyclerView.LayoutParams make it span the list's width.
     */
    private fun createFooterView(context: Context): View {
        val view = TextView(context)
        val textColor = R.color.common_color_999999
        view.setTextColor(getCompatColor(context,textColor))
        view.text = context.getString(R.string.receipts_record_foot_text)
        val paddingDp = 24f.dp2px().toInt()
        view.setPadding(0, paddingDp, 0, paddingDp)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        view.setBackgroundColor(getCompatColor(context, R.color.common_color_F4F4F4))
        return view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == FOOTER_TYPE) {
            val footer = createFooterView(parent.context)
            val footerViewHolder = FooterHolder(footer)
            return footerViewHolder
        } else {
            // Passing false leaves attaching the inflated row to RecyclerView.
            return Holder(ReceiptsRecordItemLayoutBinding.inflate(parent.context.getInflater(), parent, false))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders fall through and are left unbound.
        if(holder is ReceiptsRecordsAdapter.Holder) {
            holder.onBindViewHolder(position)
        }
    }


    inner class Holder (private val viewBinding: ReceiptsRecordItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(position: Int) {
            // Guards against the footer position, which is one past the last index.
            if(position == recordsList.size) return
            val data: ReceiptsRecordBean? = recordsList[position]
            viewBinding.tvReceiptTime.text = data?.receiptTime
            viewBinding.tvReceiptCount.text = data?.receiptCount
            viewBinding.tvReceiptEmail.text = data?.email
            viewBinding.tvSendStatus.text = data?.status
            // Status colour comes from the record's statusColor, with grey as the fallback.
            viewBinding.tvSendStatus.setTextColor(data?.statusColor.color(itemView.context, R.color.common_color_999999))

        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 records, positions 0 to 2 are records and 3 is the footer.
        if(position == recordsList.size) {
            return FOOTER_TYPE
        } else {
            return NORMAL_TYPE
        }
    }

    // one extra row for the footer when the list isn't empty
    override fun getItemCount(): Int {
        // With 3 records this returns 4; with none it returns 0, so the footer stays hidden.
        return if(recordsList.size == 0) 0 else recordsList.size + 1
    }

}
