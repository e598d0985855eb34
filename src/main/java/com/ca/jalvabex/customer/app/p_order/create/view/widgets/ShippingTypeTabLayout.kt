/*
 * Shows a horizontal bar of shipping-type tabs on a CommonNavigator. updateShippingTypeTabLayout
 * fills tabList, and the adapter builds one ShippingTypePageTitle per entry plus a
 * ShippingTypePagerIndicator. FragmentContainerHelper applies the selected index and remembers it
 * for getCurrentShippingType. Tapping a title only reports the shipping type and index to the
 * listener; the selection moves when smoothTo or updateShippingTypeTabLayout is called. Visibility
 * changes only when displayTabLayoutVisibility is called, and hasDisplayShippingTypeTabLayout
 * reports the result.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderCreateShippingTypeTabLayoutBinding
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderShippingTypeInfo
import com.ca.jalvabex.model.order.create.ShippingTypeTabInfo
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class ShippingTypeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * First accessed from initViews during init, which inflates the layout into this view.
     */
    private val viewBinding by lazy {
        OrderCreateShippingTypeTabLayoutBinding.inflate(getInflater(context), this)
    }

    /**
     * Selection goes through this helper, and its lastSelectedIndex is read back by
     * getCurrentShippingType.
     */
    private val fragmentHelper by lazy {
        FragmentContainerHelper(viewBinding.magicTabLayout)
    }

    /**
     * The adapter reads this list directly. Every change must be followed by notifyDataSetChanged
     * before the titles show it.
     */
    private val tabList = mutableListOf<ShippingTypeTabInfo>()

    private val shippingTypeAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(pageContext: Context, index: Int): IPagerTitleView {
                return ShippingTypePageTitle(context).apply {
                    val info = tabList[index]
                    this.updateViewWithData(info)
                    setOnClickListener {
                        // The info and index are captured when the title is built. After a refresh
                        // the rebuilt titles capture the new entries.
                        mTabSelectedChangeListener?.onChanged(info.shippingType, index)
                    }
                }
            }

            override fun getIndicator(pageContext: Context): IPagerIndicator {
                return ShippingTypePagerIndicator(context)
            }
        }
    }

    private val mCommonNavigator by lazy {
        CommonNavigator(context).apply {
            adjustMode = true
            setEnableClipChildren(false)
            // The adapter is set before initViews attaches this navigator to the tab layout.
            adapter = shippingTypeAdapter
        }
    }
    private var mTabSelectedChangeListener: OnTabSelectedChangeListener? = null

    interface OnTabSelectedChangeListener {
        fun onChanged(shippingType: Int, position: Int)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        initViews()
    }

    fun setOnTabSelectedChangeListener(listener: OnTabSelectedChangeListener) {
        mTabSelectedChangeListener = listener
    }

    private fun initViews() {
        with(viewBinding.magicTabLayout) {
            background = shapeDrawable {
                setColor(ContextCompat.getColor(context, R.color.common_color_F0F0F0))
                // The first four radii are 30dp and the last four are zero, the same values
                // TopSpaceView uses for its background.
                setCornerRadii(dp2px(30F), dp2px(30F), dp2px(30F), dp2px(30F), 0F, 0F, 0F, 0F)
            }
            navigator =  mCommonNavigator
        }
    }

    fun updateShippingTypeTabLayout(
        tabList: List<ShippingTypeTabInfo>?,
        shippingType: Int
    ) {
        // Refills the same list instance the adapter holds, instead of replacing it.
        this.tabList.clear()
        this.tabList.addAll(buildShippingTypeTabInfo(tabList, shippingType))
        //通知刷新数据
        shippingTypeAdapter.notifyDataSetChanged()
        // 设置选中的 tab
        val tabInfoIndex = findTabInfoIndexByShippingType(shippingType)
        // An unknown type gives -1, which is raised to 0. For example, tabs of types 1 and 2 with
        // shippingType 3 select the first tab.
        fragmentHelper.handlePageSelected(tabInfoIndex.coerceAtLeast(0), false)
    }

    fun updateTabLayoutMarker(tabMap: Map<Int, ConfirmOrderShippingTypeInfo>?) {
        tabList.forEach {
            // A null map or a missing key sets the tag to null, which clears any earlier marker.
            val tag = tabMap?.get(it.shippingType)?.tag
            it.tag = tag
        }
        //通知刷新数据
        shippingTypeAdapter.notifyDataSetChanged()
    }

    /**
     * With duplicate shipping types, the first match wins.
     */
    private fun findTabInfoIndexByShippingType(shippingType: Int): Int {
        tabList.forEachIndexed { index, tabInfo ->
            if (tabInfo.shippingType == shippingType) return index
        }
        return -1
    }

    fun displayTabLayoutVisibility() {
        // The bar is hidden with zero or one tab. This includes the single fallback tab built for
        // null or empty input.
        visibility = if (tabList.size <= 1) GONE else VISIBLE
    }

    fun hasDisplayShippingTypeTabLayout(): Boolean {
        // Checks only this view's own visibility flag, not its parents'.
        return visibility == VISIBLE
    }

    private fun buildShippingTypeTabInfo(
        tabList: List<ShippingTypeTabInfo>?,
        initSelectedShippingType: Int
    ): List<ShippingTypeTabInfo> {
        // A null or empty list becomes one tab of the requested type with its other fields null.
        // Selection and getCurrentShippingType still find a tab this way.
        if (tabList.isNullOrEmpty()) return mutableListOf(
            ShippingTypeTabInfo(
                initSelectedShippingType, null, null
            )
        )
        // Returns the caller's list as it is. The update copies its elements into tabList.
        return tabList
    }

    fun getCurrentShippingType(): Int {
        // Falls back in order: the entry at the helper's last selected index, then the first tab,
        // then 1 when tabList is empty.
        val lastSelectedIndex = fragmentHelper.lastSelectedIndex
        return tabList.getOrNull(lastSelectedIndex)?.run {
            shippingType
        } ?: tabList.firstOrNull()?.run {
            shippingType
        } ?: 1
    }

    fun smoothTo(shippingType: Int) {
        var selectedIndex = -1
        // The labelled run lets the loop stop at the first matching tab.
        run shippingTypeAdapter@{
            tabList.forEachIndexed{ index: Int, it: ShippingTypeTabInfo ->
                if (it.shippingType == shippingType) {
                    selectedIndex = index
                    return@shippingTypeAdapter
                }
            }
        }
        // An unknown type leaves the current selection unchanged. updateShippingTypeTabLayout
        // instead falls back to index 0.
        if (selectedIndex == -1) return
        fragmentHelper.handlePageSelected(selectedIndex, false)
    }
}
