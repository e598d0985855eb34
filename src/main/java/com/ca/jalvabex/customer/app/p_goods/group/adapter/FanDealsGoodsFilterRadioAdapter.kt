/*
 * Renders each filter option as a single text row whose selected flag and bold weight show whether
 * that row's position is in the base adapter's selected list. It overrides the base adapter's
 * hooks to supply the row layout, the holder that finds the name view, and the per-row binding.
 */
package com.ca.jalvabex.customer.app.p_goods.group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.dialog.FanDealsFilterSelectedCallback
import com.ca.jalvabex.customer.app.p_goods.group.model.Item
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class FanDealsGoodsFilterRadioAdapter(
    fanDealsFilterSelectedCallback: FanDealsFilterSelectedCallback?
) : BasicFanDealsGoodsFilterAdapter(fanDealsFilterSelectedCallback) {

    override fun getView(parent: ViewGroup): View {
        return LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.fan_deals_goods_filter_radio_item_layout, parent, false)
    }

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return RadioViewHolder(view)
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, data: Item?, position: Int) {
        // Rows with null data or another holder type are left as they are.
        if (data != null && viewHolder is RadioViewHolder) {
            viewHolder.apply {
                mNameTV.text = data.name

                // Selection is keyed by position as a string, so row 3 counts as selected only
                // when the list holds "3".
                val isSelected = getMSelectedList().contains(position.toString())
                mNameTV.isSelected = isSelected
                // Both branches set a style, so a recycled holder never keeps bold text from an
                // earlier row.
                mNameTV.setTextStyleCompat(
                    if (isSelected) TextStyleCompatEnum.BOLD
                    else TextStyleCompatEnum.NORMAL)
            }
        }
    }

    inner class RadioViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
        var mNameTV : AppCompatTextView = itemView.findViewById(R.id.tv_name)
    }

}
