/*
 * A tab title for the market home navigator that shows a title text next to a count text. Both are
 * looked up in initView and must exist before setTitle, setNumber or the selection callbacks run.
 * onSelected makes both texts dark and bold, and onDeselected makes them a lighter color and
 * normal weight. The swipe-progress callbacks do nothing, so the style switches at once on
 * selection.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseCustomView
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class MarketHomeMagicIndicatorItemTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseCustomView(context, attrs), IPagerTitleView {
    /**
     * Both fields are lateinit, so using them before initView assigns them throws.
     */
    private lateinit var title: AppCompatTextView
    private lateinit var number: AppCompatTextView

    override fun setLayoutId(): Int {
        return R.layout.market_home_magic_indicator_title
    }

    override fun initView(view: View) {
        title = view.findViewById(R.id.market_home_magic_indicator_title)
        number = view.findViewById(R.id.market_home_magic_indicator_number)
    }

    fun setTitle(switchBarTitle: String) {
        title.text = switchBarTitle
    }

    /**
     * Counts of zero or below leave the count blank. For example, 0 gives "", -3 gives "" and 12
     * gives "12".
     */
    fun setNumber(evaluationCount: Int = 0) {
        number.text = if (evaluationCount > 0) {
            evaluationCount.toString()
        } else {
            ""
        }
    }

    /**
     * The title and the count always change together to the same color and weight.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        number.setTextColor(ContextCompat.getColor(context, R.color.common_color_1B1D1D))
        number.setTextStyleCompat(TextStyleCompatEnum.BOLD)
        title.setTextColor(ContextCompat.getColor(context, R.color.common_color_1B1D1D))
        title.setTextStyleCompat(TextStyleCompatEnum.BOLD)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        number.setTextColor(ContextCompat.getColor(context, R.color.common_color_222222))
        number.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
        title.setTextColor(ContextCompat.getColor(context, R.color.common_color_222222))
        title.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
    }

    /**
     * This is empty, so there is no color or weight blending while the user drags between tabs.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onNotFastClickCallBack(v: View) {

    }
}
