/*
 * Shows a goods item's style tags as a flow of chips and hides the whole view when there is
 * nothing to show. Spacing and the line limit are fixed once at construction. bindData then builds
 * a fresh adapter from the filtered list on every call.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.RestaurantGoodsListTagsAdapter

class EnRestaurantGoodsListTagsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : MaterialTagFlowLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        initView()
    }

    private fun initView() {
        lineSpacing = 2.dp2px()
        itemSpacing = 4.dp2px()
        singleLineMaxCounts = 2
        expandedClickArea = 10
    }

    fun bindData(
        tagsList: List<StyleTagsBean>?,
        skipToRankingList: ((String) -> Unit)? = null
    ) {
        // A null list, or one holding only null entries, goes to the GONE branch; inside apply,
        // `this` is the filtered list, while visibility still refers to the view.
        tagsList?.filterNotNull()?.takeIf { it.isNotEmpty() }?.apply {
            visibility = View.VISIBLE
            setTagFlowAdapter(RestaurantGoodsListTagsAdapter(this, skipToRankingList), 2)
        } ?: run {
            visibility = View.GONE
        }
    }

}
