package com.ca.jalvabex.android.restaurant.list.adapter

import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.ui.widgets.RestaurantTagFlowPackUpAdapter
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean
import com.ca.jalvabex.customer.databinding.ItemRestaurantTagFlowUnfoldLayoutBinding

/**
 * Unfolded tags of a restaurant list item: one row per tag group, its title (hidden when blank)
 * above the group's tags laid out as a flow with the same tag views as the folded state. Tags do
 * not respond to taps here (the row belongs to the item's click).
 */
class RestaurantTagFlowUnfoldAdapter(
    private val tagList: List<ChMiniPhotoStyleTagsBean>
) : AdapterLinearlayout.Adapter() {

    override fun getItemCount(): Int = tagList.size

    override fun onCreateView(parent: AdapterLinearlayout, position: Int): View {
        return ItemRestaurantTagFlowUnfoldLayoutBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .root
    }

    override fun onBindView(parent: AdapterLinearlayout, view: View, position: Int) {
        val group = tagList.getOrNull(position) ?: return
        val binding = ItemRestaurantTagFlowUnfoldLayoutBinding.bind(view)
        val title = group.groupTitle
        binding.restaurantItemTagTitle.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.restaurantItemTagTitle.text = title
        binding.restaurantItemTagFlowAll.setTagFlowAdapter(
            RestaurantTagFlowPackUpAdapter(group.getTagsList()),
            MaterialTagFlowLayout.MODE_NONE
        )
    }
}
