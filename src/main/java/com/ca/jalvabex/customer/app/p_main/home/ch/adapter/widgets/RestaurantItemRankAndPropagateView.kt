/*
 * Shows a restaurant's rank and style tags in a flowing tag row, built by
 * RestaurantRankTagFlowAdapter, and hides the whole view when the list is empty.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantRankTagFlowAdapter
import com.ca.jalvabex.customer.databinding.RestaurantRankAndPropagateViewBinding

class RestaurantItemRankAndPropagateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantRankAndPropagateViewBinding, List<StyleTagsBean>>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): RestaurantRankAndPropagateViewBinding {
        return RestaurantRankAndPropagateViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initData(data: List<StyleTagsBean>?) {
        // A null list changes nothing, so the view keeps the visibility and tags from its previous
        // bind.
        data ?: return
        if (data.isEmpty()) {
            visibility = GONE
            return
        }
        // This is set back to visible because an earlier empty list may have hidden this same view
        // instance.
        visibility = VISIBLE
        viewBinding.restaurantItemRankAndPropagate.apply {
            setMinLines(1)
            setTagFlowAdapter(RestaurantRankTagFlowAdapter(data), 2)
        }
    }

    override fun initViews() {
    }

}
