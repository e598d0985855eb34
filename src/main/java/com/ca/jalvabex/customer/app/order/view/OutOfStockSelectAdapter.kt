/*
 * Builds the rows of an out-of-stock choice list inside an AdapterLinearlayout. Each row shows an
 * option's text and a selected or unselected mark. Tapping a row passes that option's value and
 * text to a callback. The mark comes only from the selectedValue fixed at construction, and a tap
 * never changes it, so the caller must supply a new adapter to move the mark.
 */
package com.ca.jalvabex.customer.app.order.view

import android.view.View
import android.widget.ImageView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.order.create.PreOrderOutOfStockInfo as OutOfStockInfo
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

internal class OutOfStockSelectAdapter(
    private val dataList: List<OutOfStockInfo>,
    val selectedValue: String?
) : AdapterLinearlayout.Adapter() {

    /**
     * params1 : value
     * params2 : text
     */
    private var itemClickBlock: ((String, String) -> Unit)? = null

    /**
     * Taps before this is set are ignored, because the click handler calls the block through a
     * safe call.
     */
    fun setItemClickBlock(block: (String, String) -> Unit) {
        itemClickBlock = block
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View {
        val itemView = View.inflate(
            parent!!.context,
            R.layout.confirm_order_out_of_stoke_dialog_item_layout, null
        )
        // The row position is captured when the view is created. The handler reads that entry on
        // each tap and passes null value or text as empty strings.
        itemView.onNoDoubleClickListener {
            val item = dataList[position]
            itemClickBlock?.invoke(item.value.orEmpty(), item.text.orEmpty())
        }
        return itemView
    }

    override fun onBindView(parent: AdapterLinearlayout, view: View, position: Int) {
        val item = dataList[position]
        view.findViewById<AppCompatTextView>(R.id.tv_title).text = item.text
        val selectView = view.findViewById<ImageView>(R.id.iv_select)
        // A null or blank selectedValue marks no row, even when an item's value is blank too.
        if (selectedValue.isNotNullOrEmptyOrBlank() && item.value == selectedValue) {
            selectView.setImageResource(R.mipmap.ic_agreement_selected)
        } else {
            selectView.setImageResource(R.mipmap.ic_agreement_unselected)
        }
    }
}
