/*
 * Supplies one goods cell per EnRecommendGoodsData to an AdapterLinearlayout. setDataList copies
 * the given list into the adapter's own list and calls notifyDataSetChanged. getItemCount reports
 * the size of that list, and onCreateView inflates the cell layout. onBindView fills the photo,
 * price, struck-through original price, goods name and restaurant name, and sends taps to the
 * stored item listener.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R

class EnRecommendGoodsAdapter : AdapterLinearlayout.Adapter() {

    private var itemClickListener: EnRecommendGoodsItemClickListener? = null
    /**
     * Owned copy, so later changes to the caller's list do not show up until setDataList is called
     * again.
     */
    private val dataList = mutableListOf<EnRecommendGoodsData>()

    fun setEnRecommendGoodsItemClickListener(listener: EnRecommendGoodsItemClickListener) {
        itemClickListener = listener
    }

    fun setDataList(data: List<EnRecommendGoodsData>) {
        // Clearing first means the list is replaced rather than appended to; an empty input leaves
        // zero items.
        dataList.clear()
        dataList.addAll(data)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateView(
        linearlayout: AdapterLinearlayout,
        position: Int
    ): View {
        // The parent passed is null, so any layout params on the item layout's root are not
        // applied here.
        return LayoutInflater.from(linearlayout.context)
            .inflate(R.layout.en_recommend_goods_item_layout, null)
    }

    override fun onBindView(
        linearlayout: AdapterLinearlayout?,
        view: View,
        position: Int
    ) {
        // A position outside the list leaves the view unbound, so it keeps whatever it showed
        // before.
        if (position in dataList.indices) {
            val data = dataList[position]
            // The handler captures this position's data, so each cell reports its own item.
            view.onNoDoubleClickListener {
                itemClickListener?.onGoodsItemClick(data)
            }
            view.findViewById<GlideImageViewCompat>(R.id.iv_good_photo).load(
                    data.goodPhoto,
                    R.drawable.middle_placeholder,
                    R.drawable.middle_placeholder
                )
            view.findViewById<TextView>(R.id.tv_good_price).text = data.goodPrice
            view.findViewById<TextView>(R.id.tv_good_dash_price).apply {
                text = data.goodDashPrice
                // Adds strike-through to the existing paint flags.
                paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                // Hidden when the original price is null, empty or blank; the strike-through flag
                // is set either way.
                isVisible = data.goodDashPrice.isNotNullOrEmptyOrBlank()
            }
            view.findViewById<TextView>(R.id.tv_good_name).text = data.goodName
            view.findViewById<TextView>(R.id.tv_restaurant_name).text = data.restaurantName
        }
    }
}
