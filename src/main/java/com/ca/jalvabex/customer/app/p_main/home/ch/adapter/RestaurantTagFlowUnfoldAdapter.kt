/*
 * Feeds an AdapterLinearlayout with one row per tag group. Each row inflates
 * item_restaurant_tag_flow_unfold_layout and shows the group title. It then passes the group's
 * tags to a MaterialTagFlowLayout through a RestaurantTagFlowPackUpAdapter, so every group's tags
 * appear in full under its heading.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.ui.widgets.RestaurantTagFlowPackUpAdapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean
import com.ca.jalvabex.model.common.TagsBean

/**
 *  功能:  餐厅标签展开列表
 */
class RestaurantTagFlowUnfoldAdapter(
    private val data: List<ChMiniPhotoStyleTagsBean>
) : AdapterLinearlayout.Adapter() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateView(linearlayout: AdapterLinearlayout, position: Int): View {
        // Because it is inflated with a null parent, the layout params declared on the XML root
        // are not applied to the row.
        return LayoutInflater.from(linearlayout.context)
            .inflate(R.layout.item_restaurant_tag_flow_unfold_layout, null)
    }

    override fun onBindView(linearlayout: AdapterLinearlayout, view: View?, position: Int) {
        // A null view is skipped without error, and that position is left unbound.
        if (view == null) return
        val groupData = data[position]
        val tvTitle = view.findViewById<TextView>(R.id.restaurant_item_tag_title)
        tvTitle.text = groupData.groupTitle
        // 初始化展开tag列表
        initTagFlow(view, groupData.getTagsList())
    }

    /**
     * A new flow adapter is set on every bind, which replaces any tags shown there before.
     */
    private fun initTagFlow(view: View, data: List<TagsBean>) {
        val materialTagFlowLayout =
            view.findViewById<MaterialTagFlowLayout>(R.id.restaurant_item_tag_flow_all)
        materialTagFlowLayout.setTagFlowAdapter(
            RestaurantTagFlowPackUpAdapter(data),
            -1
        )
    }
}
