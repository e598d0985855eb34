/*
 * Lays out recommended-goods cells in a horizontal row, each built by an EnRecommendGoodsAdapter
 * through AdapterLinearlayout. The init block sets the orientation and shows a divider drawable
 * only between cells, never before the first or after the last. updateGoodsView attaches the
 * single adapter and then hands it the listener and the list. Each cell asks for a fixed width and
 * a height that wraps its content.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.customer.R

class EnRecommendGoodItemView : AdapterLinearlayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * One adapter lives as long as the view, so each update replaces the previous listener and
     * list instead of creating a new adapter.
     */
    private val goodsAdapter = EnRecommendGoodsAdapter()

    init {
        orientation = LinearLayout.HORIZONTAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.common_divider_8dp)
    }

    fun updateGoodsView(
        goodsDataList: List<EnRecommendGoodsData>,
        listener: EnRecommendGoodsItemClickListener
    ) {
        // The listener is stored before setDataList runs, because setDataList triggers
        // notifyDataSetChanged.
        adapter = goodsAdapter
        goodsAdapter.setEnRecommendGoodsItemClickListener(listener)
        goodsAdapter.setDataList(goodsDataList)
    }

    override fun getItemLayoutParams(): LayoutParams {
        // 140 dp is converted to pixels, so every cell has the same width on any screen density.
        return LayoutParams(dp2px(140), LayoutParams.WRAP_CONTENT)
    }
}
