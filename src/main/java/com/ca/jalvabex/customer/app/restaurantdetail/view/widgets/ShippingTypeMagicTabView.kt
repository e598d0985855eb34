/*
 * Builds a tab bar from a list of ShippingTypeDocsBean. The adapter owns that list, and a
 * FragmentContainerHelper tracks the selected index and moves the line indicator. Tapping a title
 * only reports its shipping type to the listener. The selection changes only when the host calls
 * initViewWithRestaurant or smoothToIndexWithAnima, and both go through selectShippingType.
 * currentShippingType reads the adapter's list at the helper's last selected index, so it depends
 * on the list and the selection staying in step.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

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
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.detail.view.OnShippingTypeChangeListener
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ShippingTypeNavigatorTitleModel
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ShippingTypeNavigatorTitleView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.MagicIndicator
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * 餐厅详情页的配送方式切换栏（外卖 / 自取 / 团购 ...）。
 * 点击只通知监听者，选中项由调用方通过 [smoothToIndexWithAnima] 移动。
 */
class ShippingTypeMagicTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MagicIndicator(context, attrs) {

    /**
     * The three lazy values are all read in init, so each is created while the view is
     * constructed.
     */
    private val mFragmentContainerHelper: FragmentContainerHelper by lazy { FragmentContainerHelper() }
    private val mAdapter: ShippingTypeNavigatorAdapter by lazy { ShippingTypeNavigatorAdapter() }
    private val commonNavigator: CommonNavigator by lazy { CommonNavigator(context) }

    init {
        // The smooth switches from smoothToIndexWithAnima animate over 300 ms.
        mFragmentContainerHelper.duration = 300
        // Clipping is turned off on the navigator, on each title and its badge wrapper, and on
        // this view, so their children may draw outside their bounds.
        commonNavigator.isEnableClipChildren = false
        commonNavigator.adapter = mAdapter
        commonNavigator.isAdjustMode = true
        navigator = commonNavigator
        // Lets handlePageSelected on the helper move this indicator.
        mFragmentContainerHelper.attachMagicIndicator(this)
        background = shapeDrawable {
            cornerRadius = dp2px(10f)
            setStroke(dp2px(1f).toInt(), ContextCompat.getColor(context, R.color.common_color_87E8DE))
            color = ContextCompat.getColor(context, R.color.common_color_80E6FFFB)
            shape = GradientDrawable.RECTANGLE
        }
        clipChildren = false
        clipToPadding = false
    }

    /**
     * 当前选中的配送方式；还没有选中时为 1（外卖）
     */
    val currentShippingType: Int
        get() = mAdapter.supportShippingTypes.getOrNull(mFragmentContainerHelper.lastSelectedIndex)?.shippingType ?: 1

    /**
     * 用餐厅支持的配送方式建立切换栏，并直接选中 [defaultShippingType]；只有一种配送方式时隐藏。
     */
    fun initViewWithRestaurant(supportShippingTypes: List<ShippingTypeDocsBean>?, defaultShippingType: Int) {
        // A null list counts as empty, so the bar is hidden.
        val list = supportShippingTypes.orEmpty()
        // Example: [delivery, pickup] with a default of pickup shows the bar, fills the adapter
        // and selects index 1 without animation. A single type only hides the bar.
        if (list.size > 1) {
            visibility = VISIBLE
            mAdapter.updateView(list)
            // If the default type is not in the list, this call selects nothing.
            selectShippingType(defaultShippingType, false)
        } else {
            visibility = GONE
        }
    }

    /**
     * 带动画切到 [shippingType]；[supportShippingTypes] 不为空时先更新各项的数据（如自取距离）
     */
    fun smoothToIndexWithAnima(supportShippingTypes: List<ShippingTypeDocsBean>?, shippingType: Int) {
        // A null or empty list keeps the current titles, and only the selection moves.
        if (!supportShippingTypes.isNullOrEmpty()) {
            mAdapter.updateView(supportShippingTypes)
        }
        // Runs after the update, so the index is looked up in the new list.
        selectShippingType(shippingType, true)
    }

    fun setOnShippingTypeChangeListener(listener: OnShippingTypeChangeListener) {
        mAdapter.listener = listener
    }

    /**
     * Wraps the lambda as the adapter's one listener, replacing any listener set before.
     */
    fun setOnShippingTypeChangeListener(listener: (Int) -> Unit) {
        mAdapter.listener = object : OnShippingTypeChangeListener {
            override fun onChangedShippingType(newShippingType: Int) {
                listener(newShippingType)
            }
        }
    }

    private fun selectShippingType(shippingType: Int, smooth: Boolean) {
        // The first item with a matching type wins; -1 if none matches.
        val index = mAdapter.supportShippingTypes.indexOfFirst { it.shippingType == shippingType }
        // Skips unknown types and the type already selected, so a repeated call does not restart
        // the animation. Example: with [delivery(1), pickup(0)] and index 0 selected, asking for 0
        // finds index 1 and selects it.
        if (index >= 0 && index != mFragmentContainerHelper.lastSelectedIndex) {
            mFragmentContainerHelper.handlePageSelected(index, smooth)
        }
    }

    private fun getShippingTypeTitle(shippingTypeDocsBean: ShippingTypeDocsBean): String {
        // The item's own title is used unless it is null or blank; otherwise a label chosen by
        // type.
        return shippingTypeDocsBean.title?.takeIf { it.isNotNullOrEmptyOrBlank() }
            ?: getLabelNameByShippingType(shippingTypeDocsBean.shippingType)
    }

    private fun getLabelNameByShippingType(shippingType: Int): String {
        // Type 0 takes the pickup label, 99 the group purchase label, 12 and 13 the group delivery
        // label, and any other value the delivery label.
        return when (shippingType) {
            0 -> context.getString(R.string.restaurant_pickup)
            99 -> context.getString(R.string.restaurant_detail_shipping_type_group_purchase)
            12, 13 -> context.getString(R.string.restaurant_group_delivery)
            else -> context.getString(R.string.restaurant_delivery)
        }
    }

    private inner class ShippingTypeNavigatorAdapter : CommonNavigatorAdapter() {

        var listener: OnShippingTypeChangeListener? = null

        /**
         * The adapter's own list: the caller's items are copied in, so later changes to the
         * caller's list do not reach the bar.
         */
        val supportShippingTypes = mutableListOf<ShippingTypeDocsBean>()

        fun updateView(supportShippingTypes: List<ShippingTypeDocsBean>) {
            this.supportShippingTypes.clear()
            this.supportShippingTypes.addAll(supportShippingTypes)
            notifyDataSetChanged()
        }

        override fun getCount(): Int = supportShippingTypes.size

        /**
         * Called by the navigator for each index after notifyDataSetChanged. The tag text is
         * passed only when the item's tag is enabled, and is empty otherwise. The fourth model
         * value is true when there are four or more types.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val badgePagerTitleView = BadgePagerTitleView(context)
            badgePagerTitleView.clipChildren = false
            badgePagerTitleView.clipToPadding = false

            val titleView = ShippingTypeNavigatorTitleView(context)
            titleView.clipChildren = false
            titleView.clipToPadding = false
            val shippingTypeDocsBean = supportShippingTypes[index]
            titleView.updateViewWithData(
                ShippingTypeNavigatorTitleModel(
                    getShippingTypeTitle(shippingTypeDocsBean),
                    shippingTypeDocsBean.desc,
                    if (shippingTypeDocsBean.shippingTypeTag?.isEnable == true) shippingTypeDocsBean.shippingTypeTag?.title else "",
                    supportShippingTypes.size >= 4,
                    shippingTypeDocsBean.shippingType
                )
            )
            // The tap only reports the type; the selection waits for the host.
            titleView.onNoDoubleClickListener {
                listener?.onChangedShippingType(shippingTypeDocsBean.shippingType)
            }
            badgePagerTitleView.innerPagerTitleView = titleView
            // Runs after the title is placed in the badge wrapper, since the cast to
            // FrameLayout.LayoutParams relies on the params that container gives it.
            titleView.updateLayoutParams<FrameLayout.LayoutParams> {
                height = dp2px(24)
                gravity = Gravity.CENTER_VERTICAL
            }
            return badgePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            // Worked numbers: a 30dp band minus 3dp top and bottom gives a 24dp line, the same as
            // the 24dp title height. At density 3 that is 90 - 18 = 72 px.
            val height = dp2px(30)
            val verticalOffset = dp2px(3f)
            val horizontalOffset = dp2px(3f)
            return LinePagerIndicator(context).apply {
                lineHeight = height - (verticalOffset * 2)
                roundRadius = dp2px(8f)
                yOffset = verticalOffset
                xOffset = horizontalOffset
                setColors(ContextCompat.getColor(context, R.color.common_color_13c2c2))
            }
        }
    }
}
