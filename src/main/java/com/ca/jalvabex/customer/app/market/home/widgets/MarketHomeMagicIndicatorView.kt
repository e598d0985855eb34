/*
 * Builds a three-tab switch bar on top of the indicator library. bindData attaches a
 * CommonNavigator, fed by MarketHomeMagicIndicatorAdapter, to the bound indicator view and creates
 * the FragmentContainerHelper that moves the highlighted tab. Tapping a tab moves the helper first
 * and then reports a MarketSwitchFragmentTag string to the caller. changeToSelectedTag goes the
 * other way, turning a tag into a position. The two private mapping functions hold the pairing (0
 * home, 1 all goods, 2 evaluate) and must be changed together.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.KTXCustomView
import com.ca.jalvabex.customer.app.market.home.view.MarketSwitchFragmentTag
import com.ca.jalvabex.customer.databinding.LayoutMarketHomeMagicIndicaorViewBinding
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator

class MarketHomeMagicIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXCustomView<LayoutMarketHomeMagicIndicaorViewBinding>(context, attrs, defStyleAttr) {

    /**
     * Null until the first bindData call, so changeToSelectedTag does nothing before then; each
     * bindData call replaces it with a new helper.
     */
    var fragmentContainerHelper: FragmentContainerHelper? = null

    override fun createViewBinding(): LayoutMarketHomeMagicIndicaorViewBinding {
        return LayoutMarketHomeMagicIndicaorViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView() {
    }

    fun bindData(evaluationCount: Int, position: Int, onSwitchBarClick: (String) -> Unit) {
        fragmentContainerHelper = FragmentContainerHelper(mViewBinding.magicIndicatorView)
        val magicIndicatorAdapter = MarketHomeMagicIndicatorAdapter(evaluationCount) {
            // The selection moves before the callback runs, so the bar already shows the new tab
            // when the caller swaps content.
            fragmentContainerHelper!!.handlePageSelected(it)
            onSwitchBarClick.invoke(getMarketSwitchFragmentTag(it))
        }
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = magicIndicatorAdapter
        mViewBinding.magicIndicatorView.navigator = commonNavigator

        val titleContainer: LinearLayout = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Transparent spacer between the tab titles
        titleContainer.dividerDrawable = object : ColorDrawable(Color.TRANSPARENT) {
            // LinearLayout sizes a divider by its intrinsic width, so this override is what turns
            // the transparent drawable into a 12dp gap between titles.
            override fun getIntrinsicWidth(): Int = dp2px(12)
        }

        // Applies the initial tab only after the navigator is attached to the indicator view.
        fragmentContainerHelper!!.handlePageSelected(position)
    }

    private fun getMarketSwitchFragmentTag(position: Int): String {
        // Any position outside 0..2 falls back to HOME; for example, 5 yields the HOME tag.
        return when (position) {
            0 -> {
                MarketSwitchFragmentTag.HOME.tag
            }
            1 -> {
                MarketSwitchFragmentTag.ALL_GOODS.tag
            }
            2 -> {
                MarketSwitchFragmentTag.EVALUATE.tag
            }
            else -> {
                MarketSwitchFragmentTag.HOME.tag
            }
        }
    }

    private fun getMarketSwitchPosition(tag: String?): Int {
        // Inverse of getMarketSwitchFragmentTag: a null, HOME or unknown tag maps to position 0.
        return when (tag) {
            MarketSwitchFragmentTag.ALL_GOODS.tag -> {
                1
            }
            MarketSwitchFragmentTag.EVALUATE.tag -> {
                2
            }
            else -> {
                0
            }
        }
    }

    fun changeToSelectedTag(tag:String){
        fragmentContainerHelper?.handlePageSelected(getMarketSwitchPosition(tag))
    }
}
