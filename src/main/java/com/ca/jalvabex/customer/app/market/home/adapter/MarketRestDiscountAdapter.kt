/*
 * Supplies discount descriptions to a MaterialTagFlowLayout, inflating one tag view per position
 * and writing that entry's name into its tv_discount text. The list is kept as given, so getCount
 * follows its current size, and onBindView does nothing when handed a null view.
 */
package com.ca.jalvabex.customer.app.market.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class MarketRestDiscountAdapter(private val data: List<DescInfo>) :
    MaterialTagFlowLayout.TagFlowAdapter() {


    override fun onCreateView(context: Context, tagFlow: MaterialTagFlowLayout?, position: Int): View {
        // Inflated without a parent, so the root's layout_ attributes are not turned into layout
        // params here.
        return LayoutInflater.from(context).inflate(
            R.layout.market_rest_coupon_discount_item_layout, null
        )
    }

    override fun onBindView(view: View?, position: Int) {
        if (view==null){
            return
        }
        val info = data[position]
        val textView = view.findViewById<AppCompatTextView>(R.id.tv_discount)
        textView.text = info.name
    }

    override fun getCount(): Int {
        return data.size
    }


}
