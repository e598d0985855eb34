package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantInStoreReviewFilterBean

/**
 * Review tags of the in-store reviews, one selectable tag each; the first tag starts selected
 * and tapping another tag selects it and reports its id.
 */
class RestaurantInStoreReviewTagAdapter(
    private val tagList: List<ChRestaurantInStoreReviewFilterBean.TagItem>
) : MaterialTagFlowLayout.TagFlowAdapter() {

    private var listener: RestaurantInStoreReviewTagClickListener? = null

    private var selectedPosition = 0

    fun setRestaurantInStoreReviewTagClickListener(listener: RestaurantInStoreReviewTagClickListener?) {
        this.listener = listener
    }

    override fun getCount(): Int = tagList.size

    override fun onCreateView(context: Context, parent: MaterialTagFlowLayout, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.evaluate_filter_item_layout, null)
    }

    override fun onBindView(view: View, position: Int) {
        (view as? TextView)?.text = tagList.getOrNull(position)?.tagName
        view.isSelected = position == selectedPosition
    }

    /**
     * The layout runs in adapter-click mode, so the adapter keeps the single selection itself and
     * redraws the tags.
     */
    override fun onViewClicked(view: View, position: Int) {
        super.onViewClicked(view, position)
        if (position == selectedPosition) return
        selectedPosition = position
        notifyDataSetChanged()
        listener?.tagSelected(tagList.getOrNull(position)?.commentTagId)
    }
}
