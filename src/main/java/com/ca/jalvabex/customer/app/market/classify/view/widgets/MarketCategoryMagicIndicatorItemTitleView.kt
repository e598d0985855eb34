/*
 * A tab title for a pager indicator that inflates its own layout and shows the title in bold when
 * selected and in normal weight otherwise. Enter and leave progress and clicks are ignored, and
 * setTitle needs initView to have run first.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseCustomView
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class MarketCategoryMagicIndicatorItemTitleView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCustomView(context, attrs), IPagerTitleView {

    // Set in initView; calling setTitle or a selection callback before that throws.
    private lateinit var title: AppCompatTextView

    override fun setLayoutId(): Int {
        return R.layout.layout_market_category_magic_indicator_title
    }

    override fun initView(view: View) {
        title = view.findViewById(R.id.market_list_magic_indicator_title)
    }

    fun setTitle(switchBarTitle: String) {
        title.text = switchBarTitle
    }

    override fun onNotFastClickCallBack(v: View?) = Unit

    // Scroll progress does not change the look; only onSelected and onDeselected do.
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) = Unit

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) = Unit

    override fun onSelected(index: Int, totalCount: Int) {
        title.setTextStyleCompat(TextStyleCompatEnum.BOLD)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        title.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
    }

}
