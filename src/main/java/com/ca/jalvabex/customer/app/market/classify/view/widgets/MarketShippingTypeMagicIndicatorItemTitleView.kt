/*
 * Renders one shipping-type tab title inside the indicator's navigator. Selecting a tab switches
 * the text to the MIDDLE style and the common_color_FFFFFF color; deselecting switches it to
 * NORMAL and common_color_333333. onLeave and onEnter do nothing, so the switch is instant with no
 * gradual change while swiping. setTitle and both selection callbacks go through mTitleView.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseCustomView
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class MarketShippingTypeMagicIndicatorItemTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseCustomView(context, attrs), IPagerTitleView {
    /**
     * Assigned by initView from the inflated layout. Any use before that throws, because the
     * property is lateinit.
     */
    private lateinit var mTitleView: AppCompatTextView
    override fun setLayoutId(): Int {
        return R.layout.layout_market_magic_indicator_title
    }

    override fun initView(view: View) {
        mTitleView = view.findViewById(R.id.market_list_magic_indicator_title)
    }

    override fun onSelected(index: Int, totalCount: Int) = mTitleView.run {
        setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
        setTextColor(ContextCompat.getColor(this@MarketShippingTypeMagicIndicatorItemTitleView.context,R.color.common_color_FFFFFF))
    }

    override fun onDeselected(index: Int, totalCount: Int) = mTitleView.run {
        setTextStyleCompat(TextStyleCompatEnum.NORMAL)
        setTextColor(ContextCompat.getColor(this@MarketShippingTypeMagicIndicatorItemTitleView.context,R.color.common_color_333333))
    }

    /**
     * No interpolation while swiping; only onSelected and onDeselected change the look.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) = Unit

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) = Unit

    override fun onNotFastClickCallBack(v: View?) = Unit

    fun setTitle(switchBarTitle: String) {
        mTitleView.text = switchBarTitle
    }

}
