/*
 * Draws a rounded tab bar of restaurant review types on top of MagicIndicator and reports which
 * type the user picks. A CommonNavigator gets its titles and indicator from the inner adapter,
 * while a FragmentContainerHelper remembers the selected index and moves the indicator to it.
 * updateViewWithData loads the types and selects the default tab without animation, or hides the
 * bar when there are fewer than two types. Tapping a tab other than the selected one tells the
 * listener the tab's type and then animates the indicator over to that tab.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableEnumType
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableInfoBean
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.MagicIndicator
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class RestaurantReviewMagicTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MagicIndicator(context, attrs) {

    /**
     * Read from the helper on every tap, so taps on the tab that is already selected are ignored.
     */
    private val selectedIndex: Int
        get() = mFragmentContainerHelper.lastSelectedIndex

    private val mFragmentContainerHelper: FragmentContainerHelper by lazy { FragmentContainerHelper() }
    private val reviewTypeAdapter: RestaurantReviewNavigatorAdapter by lazy { RestaurantReviewNavigatorAdapter() }
    private val commonNavigator: CommonNavigator by lazy { CommonNavigator(context) }


    private var listener: OnReviewTypeChangeListener? = null

    init {
        // The helper animates indicator moves over 300 ms. The navigator is given its adapter and
        // set on this view before the helper is attached to drive it.
        mFragmentContainerHelper.duration = 300
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = reviewTypeAdapter
        navigator = commonNavigator
        mFragmentContainerHelper.attachMagicIndicator(this)
        background = shapeDrawable {
            this.setCornerRadius(dp2px(6f))
            this.setStroke(
                dp2px(1f).toInt(),
                ContextCompat.getColor(context, R.color.common_color_C4CACA)
            )
            this.setColor(
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            )
            this.shape = GradientDrawable.RECTANGLE
        }
    }

    fun setReviewTypeChangeListener(listener: OnReviewTypeChangeListener?) {
        this.listener = listener
    }

    private inner class RestaurantReviewNavigatorAdapter : CommonNavigatorAdapter() {

        /**
         * Replaced as a whole by updateView; getCount and getTitleView both read from it.
         */
        private val supportReviewTypes = arrayListOf<RestaurantReviewTableInfoBean>()
        /**
         * Starts as the delivery type until updateView gives a default type.
         */
        private var defaultReviewType = RestaurantReviewTableEnumType.REVIEW_DELIVERY.type

        fun updateView(
            defaultType: String,
            supportTypes: List<RestaurantReviewTableInfoBean>
        ) {
            defaultReviewType = defaultType
            supportReviewTypes.clear()
            supportReviewTypes.addAll(supportTypes)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return supportReviewTypes.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val badgePagerTitleView = BadgePagerTitleView(context)
            val simplePagerTitleView = RestaurantReviewMagicTitleView(context)
            val reviewTypeInfoBean: RestaurantReviewTableInfoBean = supportReviewTypes[index]
            // Worked out again for each title and equals -1 when no type matches. With types [A,
            // B] and default B it is 1, so only the second title is built in its default state.
            val defaultReviewIndex =
                supportReviewTypes.indexOfFirst { it.type == defaultReviewType }
            simplePagerTitleView.updateViewWithData(
                RestaurantReviewMagicTitleViewModel(
                    reviewTypeInfoBean.restaurantTitleInfo,
                    defaultReviewIndex == index
                )
            )
            // When a tab's type is null, the listener receives the delivery type instead.
            simplePagerTitleView.onNoDoubleClickListener {
                if (selectedIndex != index) {
                    listener?.onChangeReviewType(
                        reviewTypeInfoBean.type
                            ?: RestaurantReviewTableEnumType.REVIEW_DELIVERY.type
                    )
                    // The true flag animates the indicator, unlike the silent selection in
                    // updateViewWithData.
                    mFragmentContainerHelper.handlePageSelected(index, true)
                }
            }
            // The custom title is wrapped in a badge container, which is what the navigator
            // receives.
            badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
            return badgePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            // With zero padding the line is 36dp - 2 × 0 = 36dp high, so the indicator shows as a
            // full-height coloured block. Its 6dp corners match the bar's background radius, and
            // the same zero value serves as both the vertical and the horizontal offset.
            val indicatorHeight = dp2px(36)
            val verticalPadding = dp2px(0f)
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.lineHeight =
                indicatorHeight - (2f * verticalPadding)
            linePagerIndicator.roundRadius = dp2px(6f)
            linePagerIndicator.yOffset = verticalPadding //上下边距
            linePagerIndicator.xOffset = verticalPadding //左右边距
            linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_13C2C2))
            return linePagerIndicator
        }
    }

    fun updateViewWithData(defType: String, supportTypes: List<RestaurantReviewTableInfoBean>?) {
        // A single type gives no choice, so one or zero types hide the bar and leave the adapter
        // as it was.
        if (supportTypes.isNullOrEmpty() || supportTypes.size <= 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        reviewTypeAdapter.updateView(defType, supportTypes)
        // When defType is not in the list, indexOfFirst returns -1, which coerceAtLeast turns into
        // 0 so that the first tab is selected. The false flag moves the indicator without
        // animation.
        val defaultReviewOrderIndex =
            supportTypes.indexOfFirst { it.type == defType }
        mFragmentContainerHelper.handlePageSelected(
            defaultReviewOrderIndex.coerceAtLeast(
                0
            ), false
        )
    }
}
