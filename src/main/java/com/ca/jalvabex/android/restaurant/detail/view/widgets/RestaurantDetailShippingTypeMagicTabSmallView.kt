/*
 * Shows a small pill-style tab bar of a restaurant's supported shipping types, built on a
 * MagicIndicator whose CommonNavigator reads its tabs from an inner adapter holding the type list.
 * Callers pass the list and a default type to updateViewWithData. That fills the adapter, then
 * moves the highlight to the matching tab through smoothToIndex and the shared
 * FragmentContainerHelper. A tab click only reports the clicked shippingType to the registered
 * listener; moving the highlight afterwards is left to a later smoothToIndex call.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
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

class RestaurantDetailShippingTypeMagicTabSmallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MagicIndicator(context, attrs) {

    companion object {
        /**
         * Selection animation duration handed to the FragmentContainerHelper, in milliseconds.
         */
        private const val DURATION = 300
    }

    private val mFragmentContainerHelper: FragmentContainerHelper by lazy {
        FragmentContainerHelper()
    }

    private val mAdapter: SmallShippingTypeNavigatorAdapter by lazy {
        SmallShippingTypeNavigatorAdapter()
    }

    private val commonNavigator: CommonNavigator by lazy {
        CommonNavigator(context)
    }

    init {
        mFragmentContainerHelper.duration = DURATION
        commonNavigator.isEnableClipChildren = false
        // Adjust mode off lets each tab keep its own width instead of splitting the bar evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = mAdapter
        navigator = commonNavigator
        // The helper must know this indicator so that handlePageSelected in smoothToIndex updates
        // the highlighted tab.
        mFragmentContainerHelper.attachMagicIndicator(this)

        // A rounded 14dp rectangle outlined with a 1dp stroke frames the whole tab bar.
        background = shapeDrawable {
            setCornerRadius(dp2px(14f))
            setStroke(dp2px(1f).toInt(), ContextCompat.getColor(context,  R.color.common_color_87E8DE))
            shape = GradientDrawable.RECTANGLE
        }
    }

    /**
     * 更新门店配送方式
     * @param mSupportShippingTypes 门店支持的配送方式
     * @param defaultShippingType 默认的配送方式
     */
    fun updateViewWithData(
        mSupportShippingTypes: List<ShippingTypeDocsBean>,
        defaultShippingType: Int
    ) {
        // A single choice needs no switcher, so with zero or one type the bar is hidden and the
        // adapter keeps its previous list untouched.
        if (mSupportShippingTypes.size > 1) {
            visibility = View.VISIBLE
            mAdapter.updateView(defaultShippingType, mSupportShippingTypes)
            // Must run after updateView, because smoothToIndex searches the adapter's list that
            // updateView has just replaced.
            smoothToIndex(defaultShippingType)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * 监听 门店tab 切换事件
     * @param listener 监听回调方法
     */
    fun setOnShippingTypeChangeListener(listener: OnShippingTypeChangeListener) {
        mAdapter.setOnShippingTypeChangeListener(listener)
    }

    /**
     *  平滑移动到对应下标位置
     */
    fun smoothToIndex(defaultShippingType: Int) {
        // Maps a shippingType value to its tab position. For example, types [2, 1] with default 1
        // give index 1, while an absent type leaves index at -1, which is still passed on.
        var index = -1
        val supportShippingTypes = mAdapter.getSupportShippingTypes()
        for (i in supportShippingTypes.indices) {
            val shippingType = supportShippingTypes[i].shippingType
            if (shippingType == defaultShippingType) {
                index = i
                break
            }
        }
        // Receives the target index and the helper's last selected index; the lambda forwards the
        // chosen index to handlePageSelected with smooth scrolling enabled.
        dispatchShippingTypeSelection(
            index,
            mFragmentContainerHelper.lastSelectedIndex
        ) {
            mFragmentContainerHelper.handlePageSelected(it, true)
        }
    }

    /**
     * Uses the bean's title when it has visible text, otherwise a label looked up from the
     * shippingType code.
     */
    private fun getShippingTypeTitle(shippingTypeDocsBean: ShippingTypeDocsBean) =
        shippingTypeDocsBean.title.takeIf(String?::isNotNullOrEmptyOrBlank)
            ?: getLabelNameByShippingType(context,
                shippingTypeDocsBean.shippingType
            )

    /**
     * Owns the displayed list, which getCount and getTitleView both read, so updateView replaces
     * it in place and calls notifyDataSetChanged to rebuild the tabs.
     */
    private inner class SmallShippingTypeNavigatorAdapter : CommonNavigatorAdapter() {
        private var listener: OnShippingTypeChangeListener? = null
        private var defaultShippingType: Int? = 1
        private val supportShippingTypes: MutableList<ShippingTypeDocsBean> = mutableListOf()

        fun setOnShippingTypeChangeListener(listener: OnShippingTypeChangeListener?) {
            this.listener = listener
        }

        fun updateView(
            defaultShippingType: Int,
            supportShippingTypes: List<ShippingTypeDocsBean>
        ) {
            this.defaultShippingType = defaultShippingType
            this.supportShippingTypes.clear()
            this.supportShippingTypes.addAll(supportShippingTypes)
            notifyDataSetChanged()
        }

        // Returns the live mutable list typed as read-only, so callers see later updateView
        // changes.
        fun getSupportShippingTypes(): List<ShippingTypeDocsBean> = supportShippingTypes

        override fun getCount() = supportShippingTypes.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val badgePagerTitleView = BadgePagerTitleView(context)

            val simplePagerTitleView: IPagerTitleView =
                ShippingTypeMagicTabSmallTitleView(
                    context
                ).also { itemView ->
                    val shippingTypeDocsBean = supportShippingTypes[index]
                    itemView.updateViewWithData(getShippingTypeTitle(shippingTypeDocsBean))
                    // Reports the tab's shippingType, not its index, to the listener; the helper's
                    // selection is not changed here.
                    itemView.onNoDoubleClickListener {
                        listener?.onChangedShippingType(shippingTypeDocsBean.shippingType)
                    }
                }
            // The badge wrapper hosts the real title view and is what the navigator displays.
            badgePagerTitleView.innerPagerTitleView = simplePagerTitleView

            return badgePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            val indicator = LinePagerIndicator(context)
            // A 20dp tall line with a 12dp corner radius draws a filled pill behind the selected
            // title rather than a thin underline.
            indicator.lineHeight = dp2px(20f).toFloat()
            indicator.roundRadius = dp2px(12f).toFloat()
            indicator.yOffset = dp2px(2f).toFloat()
            indicator.xOffset = dp2px(2f).toFloat()
            indicator.setColors(
                ContextCompat.getColor(
                    context,
                    R.color.common_color_13c2c2
                )
            )
            return indicator
        }
    }
}
