/*
 * Vertical container that lists a goods item's style tags through its own GoodsTagsAdapter.
 * updateGoodsTagsView passes the list to that adapter, which ignores null, and each tag row is
 * laid out at its wrapped size.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

/**
 * description: 商品标签的父容器
 *
 */
class GoodsTagsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : AdapterLinearlayout(context, attrs, defStyleAttr, defStyleRes) {
    private val goodsTagsAdapter = GoodsTagsAdapter()

    init {
        // Tags stack top to bottom, which is why GoodsTagsAdapter gives every row after the first
        // a top margin.
        orientation = VERTICAL
        adapter = goodsTagsAdapter
    }

    fun updateGoodsTagsView(goodsTagsBeanList: List<StyleTagsBean>?) {
        goodsTagsAdapter.setData(goodsTagsBeanList)
    }

    /**
     * Each tag row wraps its content instead of filling the container's width.
     */
    override fun getItemLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }
}
