/*
 * Subclass of the rank-and-propagate view that only changes how tags are rendered: the style tag
 * list goes to RestaurantRankTagFlowAdapterV2, and everything else comes from the parent.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout

import com.ca.jalvabex.android.restaurant.list.adapter.RestaurantRankTagFlowAdapterV2
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

open class RestaurantItemRankAndPropagateViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RestaurantItemRankAndPropagateView(context, attrs, defStyleAttr) {
    /**
     * Each call builds a new adapter over the list it is given, passing the list through
     * unchanged.
     */
    override fun getTagFlowAdapter(styleTagsList: List<StyleTagsBean>): MaterialTagFlowLayout.TagFlowAdapter {
        return RestaurantRankTagFlowAdapterV2(styleTagsList)
    }
}
