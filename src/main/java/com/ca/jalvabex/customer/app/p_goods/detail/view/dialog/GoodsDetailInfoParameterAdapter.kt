/*
 * Gives AdapterLinearlayout one inflated item view per GoodParameterModel, created and bound by
 * position, with the count taken from the list size.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.good.GoodParameterModel

/**
 * Rows of the goods parameter sheet: each parameter's title, then its description.
 */
class GoodsDetailInfoParameterAdapter(
    private val parametersList: List<GoodParameterModel>
) : AdapterLinearlayout.Adapter() {

    override fun getItemCount(): Int = parametersList.size

    override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View =
        LayoutInflater.from(parent?.context)
            .inflate(R.layout.good_detail_info_parameter_item_layout, parent, false)

    override fun onBindView(parent: AdapterLinearlayout?, view: View?, position: Int) {
        // A null view has nothing to fill, so binding stops here.
        view ?: return
        // position stays below getItemCount, so this index is within the list.
        val parameter = parametersList[position]
        // A null title or desc leaves its TextView empty.
        view.findViewById<TextView>(R.id.tv_goods_parameter_title).text = parameter.title
        view.findViewById<TextView>(R.id.tv_goods_parameter_desc).text = parameter.desc
    }
}
