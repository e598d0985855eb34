/*
 * Flow layout for goods list tags. On creation it sets 4dp line and item spacing, calls
 * setSingleLineMaxCounts(2) and widens the click area. bindData either fills the layout through a
 * RestaurantGoodsListTagsAdapter or hides it.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

internal class RestaurantGoodsListTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MaterialTagFlowLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var tagsList: List<StyleTagsBean>? = null

    init {
        initView()
    }

    private fun initView() {
        setLineSpacing(dp2px(4))
        setItemSpacing(dp2px(4))
        setSingleLineMaxCounts(2)
        // 扩展点击区域大小
        setExpandedClickArea(10)
    }

    fun bindData(
        tagsList: List<StyleTagsBean>?,
        skipToRankingList:((String?)-> Unit?)? = null,
        isAiGoodsDesc:Boolean = false
    ) {
        // Null entries are dropped first. If the list is null or nothing is left, the view is set
        // to GONE. Otherwise the filtered list goes to the adapter, along with the ranking
        // callback and the AI description flag.
        tagsList?.filterNotNull()?.takeIf {
            it.isNotEmpty()
        }?.let {
            this.tagsList = tagsList
            visibility = View.VISIBLE
            setTagFlowAdapter(
                RestaurantGoodsListTagsAdapter(it,skipToRankingList,isAiGoodsDesc),2
            )
        } ?: run {
            this.visibility = View.GONE
        }
    }
}
