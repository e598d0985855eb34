/*
 * Draws the tab bar of the points redeem page with a CommonNavigator: one colored title per tab
 * model, and a short line under the selected tab. initData builds the navigator and the
 * FragmentContainerHelper that drives the selection. smoothTitleToDiscountType uses that helper,
 * so it relies on initData having run. currentType holds the selected tab's type. Taps and
 * programmatic switches both update it, and a switch to the current type returns early. The
 * listener set through setRestaurantSwitchBarClickListener hears only taps.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsRedeemTitleType
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsRedeemTitleViewModel
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsSwitchBarClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 积分兑换页的切换栏 (RestaurantPointsDetailActivity): one tab per redeem list (goods, coupons).
 * A tap selects the tab and reports its index and type; [smoothTitleToDiscountType] selects a tab
 * from code without reporting it, as the discounts dialog's RestaurantDiscountsMagicIndicatorView does.
 */
class RestaurantPointsSwitchBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding,
        MutableList<RestaurantPointsRedeemTitleViewModel>>(context, attrs, defStyleAttr) {

    private var listener: RestaurantPointsSwitchBarClickListener? = null
    /**
     * Assigned on every initData call. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentContainerHelper: FragmentContainerHelper
    /**
     * Type of the selected tab. It is null before initData and when the list has no tabs.
     */
    private var currentType: RestaurantPointsRedeemTitleType? = null

    override fun createViewBinding() =
        RestaurantDetailMagicIndicatorDiscountCouponsLayoutBinding.inflate(LayoutInflater.from(context),
            this,
            true)

    /**
     * Nothing is set up here, because the tabs depend on data and initData builds them.
     */
    override fun initViews() {
    }

    override fun initData(data: MutableList<RestaurantPointsRedeemTitleViewModel>?) {
        // A null list gives no tabs. Each call rebuilds the navigator and resets the selection to
        // the first tab.
        val tabs = data.orEmpty()
        fragmentContainerHelper = FragmentContainerHelper(viewBinding.magicIndicatorView)
        viewBinding.magicIndicatorView.apply {
            val commonNavigator = CommonNavigator(context)
            // The tabs share the available width instead of scrolling.
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = tabs.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ColorTransitionPagerTitleView(context).apply {
                        normalColor = ContextCompat.getColor(context, R.color.common_color_666666)
                        selectedColor = ContextCompat.getColor(context, R.color.common_color_333333)
                        text = tabs[index].title
                        // The tap updates the indicator and currentType before telling the
                        // listener. So if the listener calls smoothTitleToDiscountType for the
                        // same type, that call returns early.
                        onNoDoubleClickListener {
                            fragmentContainerHelper.handlePageSelected(index)
                            currentType = tabs[index].type
                            listener?.onSwitchBarClick(index, tabs[index].type)
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // The line has a fixed size of 20dp by 4dp under the selected title.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineWidth = dp2px(20f)
                        lineHeight = dp2px(4f)
                        roundRadius = dp2px(1f)
                        setColors(ContextCompat.getColor(context, R.color.common_color_13C2C2))
                    }
                }
            }
            this.navigator = commonNavigator
        }
        // The first tab starts selected.
        currentType = tabs.firstOrNull()?.type
        // Index 0 is selected even when there are no tabs; currentType is null in that case.
        fragmentContainerHelper.handlePageSelected(0)
    }

    /**
     * Selects the tab of [type] (the first tab when none has it) without notifying the listener,
     * so a switch made while the list scrolls is not reported back as a click.
     */
    fun smoothTitleToDiscountType(type: RestaurantPointsRedeemTitleType) {
        if (currentType == type) {
            return
        }
        // With no viewData nothing changes, not even currentType.
        viewData?.let { tabs ->
            val selectIndex = tabs.indexOfFirst { it.type == type }.coerceAtLeast(0)
            fragmentContainerHelper.handlePageSelected(selectIndex, true)
            currentType = type
        }
    }

    fun setRestaurantSwitchBarClickListener(listener: RestaurantPointsSwitchBarClickListener) {
        this.listener = listener
    }
}
