package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoFilterListBean

/**
 * Photo type tabs of the restaurant album, one selectable tag each; the first tab starts selected
 * (reported once, when the tabs are first bound, so its photos load) and tapping another tab
 * selects it and reports its file type.
 */
class RestaurantPhotoFilterTagFlowAdapter(
    private val tabList: List<RestaurantPhotoFilterListBean.PhotoTab>
) : MaterialTagFlowLayout.TagFlowAdapter() {

    private var listener: RestaurantPhotoFilterTagClickListener? = null

    private var selectedPosition = 0

    private var startReported = false

    fun setRestaurantPhotoFilterTagClickListener(listener: RestaurantPhotoFilterTagClickListener?) {
        this.listener = listener
    }

    override fun getCount(): Int = tabList.size

    override fun onCreateView(context: Context, parent: MaterialTagFlowLayout, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.evaluate_filter_item_layout, null)
    }

    override fun onBindView(view: View, position: Int) {
        (view as? TextView)?.text = tabList.getOrNull(position)?.tabTitle
        view.isSelected = position == selectedPosition
        if (position == selectedPosition && !startReported) {
            startReported = true
            listener?.onTagSelected(tabList.getOrNull(position)?.fileType)
        }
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
        listener?.onTagSelected(tabList.getOrNull(position)?.fileType)
    }
}
