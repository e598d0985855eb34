/*
 * Shows a row of shipping-type tabs with a sliding line indicator, and hides itself unless at
 * least two types are supported. updateViewWithData loads the list into the inner adapter, which
 * CommonNavigator uses to build one badge-wrapped title per type. It then calls smoothToIndex to
 * move the indicator to the default type. Tapping a tab only reports its type to the listener, and
 * the indicator moves when a caller next passes a type to smoothToIndex.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.detail.extension.dispatchShippingTypeSelection
import com.ca.jalvabex.android.restaurant.detail.extension.getLabelNameByShippingType
import com.ca.jalvabex.android.restaurant.detail.view.OnShippingTypeChangeListener
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.MagicIndicator
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class ChRestaurantDetailShippingTypeMagicTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MagicIndicator(context, attrs) {

    private val mFragmentContainerHelper: FragmentContainerHelper by lazy { FragmentContainerHelper() }
    private val mAdapter: ShippingTypeNavigatorAdapter by lazy { ShippingTypeNavigatorAdapter() }
    private val commonNavigator: CommonNavigator by lazy { CommonNavigator(context) }

    init {
        // Duration the helper uses when it animates a page switch.
        mFragmentContainerHelper.duration = 300

        // ShippingType切换样式
        commonNavigator.setEnableClipChildren(false)
        // The lazy adapter starts with an empty list, so no tabs exist until updateViewWithData
        // fills it.
        commonNavigator.adapter = mAdapter
        commonNavigator.setAdjustMode(true)

        navigator = commonNavigator

        // Links the helper to this indicator, so handlePageSelected calls made from smoothToIndex
        // reach the navigator.
        mFragmentContainerHelper.attachMagicIndicator(this)

        background = shapeDrawable {
            setCornerRadius(dp2px(10f))
            setStroke(dp2px(1f).toInt(), ContextCompat.getColor(context, R.color.common_color_87E8DE))
            setColor(ContextCompat.getColor(context, R.color.common_color_80E6FFFB))
            shape = GradientDrawable.RECTANGLE
        }

        // Clipping is also turned off on every title view, so content drawn past a child's bounds
        // is not cut off at any level.
        clipChildren = false
        clipToPadding = false
    }

    fun updateViewWithData(mSupportShippingTypes: List<ShippingTypeDocsBean>, defaultShippingType: Int) {
        // For one type or an empty list, the row is hidden and the adapter keeps its previous
        // list.
        if (mSupportShippingTypes.size > 1) {
            visibility = VISIBLE
            mAdapter.updateView(defaultShippingType, mSupportShippingTypes)
            // Takes the shipping type value, not a position, and smoothToIndex does the lookup.
            smoothToIndex(defaultShippingType)
        } else {
            visibility = GONE
        }
    }

    fun setOnShippingTypeChangeListener(listener: OnShippingTypeChangeListener) {
        mAdapter.setOnShippingTypeChangeListener(listener)
    }

    fun smoothToIndex(defaultShippingType: Int) {
        // indexOfFirst turns the type into a position and gives -1 when nothing matches. That
        // index and the helper's last selected index go to dispatchShippingTypeSelection, whose
        // callback performs the animated selection.
        dispatchShippingTypeSelection(mAdapter.supportShippingTypes.indexOfFirst {
            it.shippingType == defaultShippingType
        }, mFragmentContainerHelper.lastSelectedIndex) {
            mFragmentContainerHelper.handlePageSelected(it, true)
        }
    }

    private fun getShippingTypeTitle(shippingTypeDocsBean: ShippingTypeDocsBean): String {
        // A null or blank title falls back to the label looked up by the shipping type number.
        return shippingTypeDocsBean.title?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: getLabelNameByShippingType(context, shippingTypeDocsBean.shippingType)
    }

    private inner class ShippingTypeNavigatorAdapter : CommonNavigatorAdapter() {

        private var listener: OnShippingTypeChangeListener? = null
        private var defaultShippingType: Int? = 1

        /**
         * Public so smoothToIndex searches the same list the tabs were built from, and updateView
         * replaces its contents in place.
         */
        val supportShippingTypes = mutableListOf<ShippingTypeDocsBean>()

        fun setOnShippingTypeChangeListener(listener: OnShippingTypeChangeListener) {
            this.listener = listener
        }

        fun updateView(defaultShippingType: Int, supportShippingTypes: List<ShippingTypeDocsBean>) {
            this.defaultShippingType = defaultShippingType
            this.supportShippingTypes.clear()
            this.supportShippingTypes.addAll(supportShippingTypes)
            // Makes the navigator rebuild its titles and indicator from the new list.
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return supportShippingTypes.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val badgePagerTitleView = BadgePagerTitleView(context)
            badgePagerTitleView.clipChildren= false
            badgePagerTitleView.clipToPadding = false

            val customPagerTitleView = ShippingTypeNavigatorTitleView(context)
            customPagerTitleView.clipChildren= false
            customPagerTitleView.clipToPadding = false
            // index comes from the navigator and stays below getCount, which is this list's size.
            val shippingTypeDocsBean = supportShippingTypes[index]
            customPagerTitleView.updateViewWithData(
                ShippingTypeNavigatorTitleModel(
                    getShippingTypeTitle(shippingTypeDocsBean),
                    shippingTypeDocsBean.desc,
                    if (shippingTypeDocsBean.shippingTypeTag?.isEnable == true) shippingTypeDocsBean.shippingTypeTag?.title else "",
                    supportShippingTypes.size >= 4,
                    shippingTypeDocsBean.shippingType
                )
            )
            // The click only notifies the listener with this tab's type and does not select the
            // tab itself.
            customPagerTitleView.onNoDoubleClickListener {
                listener?.onChangedShippingType(shippingTypeDocsBean.shippingType)
            }
            badgePagerTitleView.innerPagerTitleView = customPagerTitleView
            // 通用配置方式
            customPagerTitleView.updateLayoutParams<FrameLayout.LayoutParams> {
                height = dp2px(24)
                gravity = Gravity.CENTER_VERTICAL
            }
            return badgePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val height = dp2px(30)
            val indicatorVerticalOffset: Float = dp2px(3f)
            val magicIndicatorHorizontalOffset: Float = dp2px(3f)
            return LinePagerIndicator(context).apply {
                // With a 30dp height and 3dp offsets, the line is 30 - 2 × 3 = 24dp tall, matching
                // the 24dp title height, and sits 3dp down and 3dp in.
                lineHeight = height - (indicatorVerticalOffset * 2)
                roundRadius = dp2px(8f)
                yOffset = indicatorVerticalOffset
                xOffset = magicIndicatorHorizontalOffset
                setColors(ContextCompat.getColor(context, R.color.common_color_13c2c2))
            }
        }

    }

    companion object {
        private const val DURATION = 300
    }
}
