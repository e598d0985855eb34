package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.restaurant.databinding.DiscoutTagsItemLayoutBinding
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData
import com.ca.jalvabex.android.restaurant.detail.view.adapter.RestaurantDiscountTagsAdapter as DiscountTagItemBinder

/**
 * Feeds discount tags to a MaterialTagFlowLayout, one tag view per item. Each tag is drawn by the
 * restaurant page's discount tag adapter, so both lists style a tag the same way.
 */
internal class RestaurantDiscountTagsAdapter(private val data: MutableList<RestaurantDiscountTagsData>) :
    MaterialTagFlowLayout.TagFlowAdapter() {

    private val itemBinder = DiscountTagItemBinder().apply { submitList(data) }

    override fun getCount(): Int = data.size

    override fun onCreateView(context: Context, parent: MaterialTagFlowLayout?, position: Int): View {
        val binding = DiscoutTagsItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        // The holder rides on the view so onBindView can bind through it.
        binding.root.tag = itemBinder.ViewHolder(binding)
        return binding.root
    }

    override fun onBindView(view: View?, position: Int) {
        val holder = view?.tag as? DiscountTagItemBinder.ViewHolder ?: return
        if (position !in data.indices) return
        itemBinder.bindViewHolder(holder, position)
    }
}
