/*
 * A tab title for the indicator's navigator that shows one text label and changes its look only on
 * selection. Selection sets a bold typeface and one colour resource, and deselection sets the
 * normal typeface and another. The enter and leave callbacks are empty, so there is no gradual
 * change while swiping between tabs.
 */
package com.ca.jalvabex.customer.app.rankinglist.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseCustomView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class RankingListMagicIndicatorItemTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseCustomView(context, attrs), IPagerTitleView {

    /**
     * Assigned in initView. Calling setTitle, onSelected or onDeselected before then throws
     * because the property is not initialised.
     */
    private lateinit var title: TextView

    override fun setLayoutId(): Int = R.layout.layout_ranking_magic_indicator_title

    override fun initView(view: View) {
        title = view.findViewById(R.id.ranking_list_magic_indicator_title)
    }

    /**
     * This and onLeave do nothing, so the look switches in one step when the selection changes.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    fun setTitle(switchBarTitle: String) {
        title.text = switchBarTitle
    }

    override fun onSelected(index: Int, totalCount: Int) {
        title.typeface = TextStyleCompatHelper.getTypeFaceBold()
        title.setTextColor(ContextCompat.getColor(context, R.color.common_color_ECE3D3))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        title.typeface = TextStyleCompatHelper.getTypeFaceNormal()
        title.setTextColor(ContextCompat.getColor(context, R.color.common_color_D6C9B0))
    }

    /**
     * Taps on the view itself are ignored here.
     */
    override fun onNotFastClickCallBack(v: View) {
    }
}
