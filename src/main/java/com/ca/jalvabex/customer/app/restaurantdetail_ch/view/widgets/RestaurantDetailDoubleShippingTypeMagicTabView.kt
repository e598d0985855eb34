/*
 * Shows a rounded, outlined tab strip for choosing a restaurant's shipping type, built on
 * MagicIndicator with a CommonNavigator whose inner adapter holds the list of supported shipping
 * types. Callers pass that list and a default type to updateViewWithData, which hides the strip
 * unless there are at least two types, refreshes the adapter and animates the indicator to the
 * default tab. Tapping a tab tells the registered listener the new type and then selects that
 * index through the FragmentContainerHelper, whose last selected index is what currentShippingType
 * reads back. The adapter's list is shared state that both update methods replace in place before
 * asking the navigator to rebuild.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.track.GroupDeliveryTrackUtil
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.MagicIndicator
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

@SuppressLint("ViewConstructor")
class RestaurantDetailDoubleShippingTypeMagicTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MagicIndicator(context, attrs) {

    /**
     * Animates selection changes (300 ms, set in init) and remembers the last selected index,
     * which selectedIndex and currentShippingType read.
     */
    private val mFragmentContainerHelper by lazy { FragmentContainerHelper() }
    private val mAdapter by lazy { DoubleShippingTypeNavigatorAdapter() }
    private val commonNavigator by lazy { CommonNavigator(context) }

    init {
        clipChildren = false
        clipToPadding = false
        mFragmentContainerHelper.duration = 300
        commonNavigator.isEnableClipChildren = false
        // Adjust mode makes the tabs share the strip's width instead of scrolling.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = mAdapter
        navigator = commonNavigator
        // Attaching after the navigator is set lets every handlePageSelected call move this
        // indicator.
        mFragmentContainerHelper.attachMagicIndicator(this)
        // Rounded 10dp rectangle with a 1dp outline and a light fill.
        background = shapeDrawable {
            cornerRadius = dp2px(10f)
            setStroke(dp2px(1f).toInt(), ContextCompat.getColor(context, R.color.common_color_1BE9E9))
            color = ContextCompat.getColor(context, R.color.common_color_F6FEFE)
            shape = GradientDrawable.RECTANGLE
        }
    }

    /**
     * Replaces the tab list in place but keeps the adapter's stored default type, so rebuilt
     * titles still highlight the tab matching the last default given to updateViewWithData;
     * visibility and selection are not touched.
     */
    fun updatePickUpDistance(mSupportShippingTypes: List<ShippingTypeDocsBean>) {
        mAdapter.supportShippingTypes.apply {
            clear()
            addAll(mSupportShippingTypes)
        }
        mAdapter.notifyDataSetChanged()
    }

    fun updateViewWithData(
            mSupportShippingTypes: List<ShippingTypeDocsBean>,
            defaultShippingType: Int
    ) {
        // One type or an empty list only hides the strip; the adapter, tracking and selection keep
        // their previous state.
        if (mSupportShippingTypes.size > 1) {
            visibility = View.VISIBLE
            groupDeliveryTabViewTrack(mSupportShippingTypes)
            mAdapter.updateView(defaultShippingType, mSupportShippingTypes)
            smoothToIndex(mSupportShippingTypes, defaultShippingType)
        } else {
            visibility = View.GONE
        }
    }

    fun setOnShippingTypeChangeListener(listener: OnShippingTypeChangeListener) {
        mAdapter.setOnShippingTypeChangeListener(listener)
    }

    /**
     * Falls back to type 1 when the helper's last index is outside the list, for example before
     * any selection or after the list shrinks.
     */
    val currentShippingType: Int
        get() = mAdapter.getShippingTypeByIndex(selectedIndex)

    /**
     * Reports one tab view event if any supported type is 12 or 13; the break keeps it to one
     * event even when both are present.
     */
    private fun groupDeliveryTabViewTrack(mSupportShippingTypes: List<ShippingTypeDocsBean>) {
        for (bean in mSupportShippingTypes) {
            if (12 == bean.shippingType || 13 == bean.shippingType) {
                GroupDeliveryTrackUtil.restaurantDetailGroupDeliveryTabView()
                break
            }
        }
    }

    /**
     * Selects, with animation, the first tab whose type equals defaultShippingType; for types [0,
     * 1] and default 1 the index is 1. If no tab matches, indexOfFirst yields -1 and that value is
     * passed on.
     */
    fun smoothToIndex(supportShippingTypes: List<ShippingTypeDocsBean>, defaultShippingType: Int) {
        val index = supportShippingTypes.indexOfFirst { it.shippingType == defaultShippingType }
        mFragmentContainerHelper.handlePageSelected(index, true)
    }

    private inner class DoubleShippingTypeNavigatorAdapter : CommonNavigatorAdapter() {
        private var listener: OnShippingTypeChangeListener? = null
        private var defaultShippingType: Int? = 1 //默认是1
        /**
         * Filled in place by both outer update methods and read by getCount and getTitleView, so
         * each change is followed by notifyDataSetChanged.
         */
        val supportShippingTypes = mutableListOf<ShippingTypeDocsBean>()
        fun setOnShippingTypeChangeListener(listener: OnShippingTypeChangeListener) {
            this.listener = listener
        }

        fun updateView(defaultShippingType: Int, supportShippingTypes: List<ShippingTypeDocsBean>) {
            this.defaultShippingType = defaultShippingType
            this.supportShippingTypes.clear()
            this.supportShippingTypes.addAll(supportShippingTypes)
            notifyDataSetChanged()
        }

        /**
         * Indexes outside 0 until size return 1 instead of throwing; with two tabs, index 2 gives
         * 1.
         */
        fun getShippingTypeByIndex(index: Int): Int {
            return if (index in 0 until supportShippingTypes.size) {
                supportShippingTypes[index].shippingType
            } else {
                1
            }
        }

        override fun getCount(): Int {
            return supportShippingTypes.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val badgePagerTitleView = BadgePagerTitleView(context)
            val titleView =
                    RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleView(context)
            val shippingTypeBean = supportShippingTypes[index]
            // Uses the bean's title when it has visible text, otherwise a local label chosen from
            // the shipping type.
            val title = if (shippingTypeBean.title.isNotNullOrEmptyOrBlank()) shippingTypeBean.title else getLabelNameByShippingType(shippingTypeBean.shippingType)
            titleView.clipChildren = false
            titleView.clipToPadding = false
            // The highlight flag compares against the stored default type, not the current
            // selection, so every rebuild marks the default tab; with no match the index is -1 and
            // no tab is highlighted.
            val shippingTypeIndex = supportShippingTypes.indexOfFirst {
                it.shippingType == defaultShippingType
            }
            titleView.updateViewWithData(RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleModule(shippingTypeIndex == index,
                    title, shippingTypeBean.desc, shippingTypeBean.shippingTypeTag?.title))
            // The listener is told first, then the indicator moves; the handler captures this
            // tab's own bean and index.
            titleView.onNoDoubleClickListener {
                listener?.onChangedShippingType(shippingTypeBean.shippingType)
                mFragmentContainerHelper.handlePageSelected(index, true)
            }
            badgePagerTitleView.innerPagerTitleView = titleView
            badgePagerTitleView.clipChildren = false
            badgePagerTitleView.clipToPadding = false
            return badgePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            // The line fills the 30dp height less 2dp at top and bottom, giving a 26dp rounded
            // pill inset by 2dp.
            val height = dp2px(30)
            val padding = dp2px(2f)
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.lineHeight = height - padding * 2
            linePagerIndicator.roundRadius = dp2px(8f)
            linePagerIndicator.yOffset = padding
            linePagerIndicator.xOffset = padding
            linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_13C2C2))
            return linePagerIndicator
        }
    }

    private val selectedIndex: Int
        get() = mFragmentContainerHelper.lastSelectedIndex

    /**
     * Types 1, 2 and any unknown type share the delivery label.
     */
    private fun getLabelNameByShippingType(shippingType: Int): String {
        return when (shippingType) {
            1, 2 -> context.getString(R.string.restaurant_delivery)
            0 -> context.getString(R.string.restaurant_pickup)
            99 -> context.getString(R.string.restaurant_detail_shipping_type_group_purchase)
            12, 13 -> context.getString(R.string.restaurant_group_delivery)
            else -> context.getString(R.string.restaurant_delivery)
        }
    }
}
