/*
 * Shows a goods row's style tags in a flow layout whose spacing and line limits are set once
 * during construction. bindData drops null tags and hides the view when none remain. Otherwise it
 * shows the view and installs a new adapter built from the remaining tags and the given callbacks.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

/**
 * Restaurant goods list tags view.
 *
 * - tagsList null/empty -> hidden
 * - otherwise -> shown with the non-null tags
 * - expandedClickArea = 10
 */
class ChRestaurantGoodsListTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MaterialTagFlowLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Only calls that have tags set this; a later call that hides the view leaves the earlier list
     * in place.
     */
    private var tagsList: List<StyleTagsBean>? = null

    init {
        initView()
    }

    private fun initView() {
        // LineSpacing=2dp, ItemSpacing=4dp, maxSingleLine=2
        setLineSpacing(2.dp2px())
        setItemSpacing(4.dp2px())
        setSingleLineMaxCounts(2)
        setExpandedClickArea(10)
    }

    /**
     * Bind data; hides the view when there are no tags.
     */
    fun bindData(
        tagsList: List<StyleTagsBean>?,
        skipToRankingList: ((String) -> Unit)? = null,
        isAiGoodsDesc: Boolean = false
    ) {
        // A list of only nulls becomes empty and is treated like null, so [null, null] hides the
        // view.
        val filteredTags = tagsList?.filterNotNull()?.takeIf { it.isNotEmpty() }
        if (filteredTags == null) {
            visibility = View.GONE
            return
        }

        // Keeps the unfiltered list, nulls included, while the adapter gets filteredTags.
        this.tagsList = tagsList
        visibility = View.VISIBLE

        val adapter = RestaurantGoodsListTagsAdapter(
            filteredTags, skipToRankingList, isAiGoodsDesc
        )
        setTagFlowAdapter(adapter, 2)
    }
}
