/*
 * Shows a row of shipping-type tabs only when at least two non-null types are offered, and reports
 * the type the user taps. Styled attributes are read once at construction into the
 * selected-indicator and tab-background color resource ids. bindData then decides visibility and,
 * when shown, builds a navigator whose adapter makes one title per type and a rounded line
 * indicator. A FragmentContainerHelper attached to the MagicIndicator drives the highlighted tab,
 * so tab clicks and smoothToIndex both select through it. smoothToIndex has no effect before
 * bindData, because the adapter and helper are only created there.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.ktx.getCompatColor

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.LayoutMarketShippingTypeBinding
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
 * Desc:根据需要的配送方式展示，如果开通了多种方式，才展示。否则不展示
 */

class MarketShippingTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set in initView, which the init block calls, so it is ready before any other member runs.
     */
    private lateinit var mViewBinding: LayoutMarketShippingTypeBinding
    /**
     * Created by initShippingTypeView and null until bindData first shows the view, so selection
     * calls before that do nothing.
     */
    private var mFragmentContainerHelper: FragmentContainerHelper? = null
    private var mAdapter: ShippingTypeNavigatorAdapter? = null
    /**
     * Both colors hold color resource ids, not color ints, and are resolved only when used.
     */
    private var selectedColor =
        R.color.common_color_13C2C2  // 选中颜色
    private var bgColor = R.color.common_color_FFFFFF  // tab背景颜色

    init {
        initView(attrs)
    }

    fun initView(attrs: AttributeSet?) {
        mViewBinding = LayoutMarketShippingTypeBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        attrs?.apply {
            // getResourceId falls back to the given default when the attribute is absent; recycle
            // must come last, after both values are read.
            context.obtainStyledAttributes(this, R.styleable.MarketShippingTypeView).apply {
                selectedColor = getResourceId(
                    R.styleable.MarketShippingTypeView_selected_color,
                    R.color.common_color_13C2C2
                )
                bgColor = getResourceId(
                    R.styleable.MarketShippingTypeView_bg_color,
                    R.color.common_color_FFFFFF
                )
                recycle()
            }
        }
    }

    fun bindData(
        mSupportShippingTypes: List<ShippingTypeDocsBean?>?,
        defaultShippingType: Int? = 1,
        changeShippingTypeListener: (type: Int?) -> Unit
    ) {
        // 处理需要配送方式（过滤掉null值）
        val supportShippingTypes = mSupportShippingTypes?.filterNotNull()
        // 如果只有一种配送方式，就不展示配送方式
        if (supportShippingTypes == null || supportShippingTypes.size <= 1) {
            // A single type leaves nothing to choose, so the view is removed from layout;
            // initShippingTypeView is skipped, so any adapter and helper from an earlier bind stay
            // in place.
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        initShippingTypeView(supportShippingTypes, defaultShippingType, changeShippingTypeListener)
    }

    fun getShippingTypeTab(): MagicIndicator {
        return mViewBinding.shippingTypeTab
    }

    /**
     * Expects a color resource id, and recolors only when the tab background is a
     * GradientDrawable; any other background is left unchanged.
     */
    fun changeBgColor(bgColor: Int) {
        (mViewBinding.shippingTypeTab.background as? GradientDrawable)?.setColor(
            context.getCompatColor(bgColor)
        )
    }

    private fun initShippingTypeView(
        mSupportShippingTypes: List<ShippingTypeDocsBean>,
        defaultShippingType: Int? = 1,
        changeShippingTypeListener: (type: Int?) -> Unit
    ) {
        changeBgColor(bgColor)
        // A new helper and adapter are built on every call, replacing any from an earlier bind.
        mFragmentContainerHelper = FragmentContainerHelper().apply { setDuration(DURATION) }
        CommonNavigator(context).apply {
            adapter =
                ShippingTypeNavigatorAdapter(mSupportShippingTypes, changeShippingTypeListener).apply {
                    mAdapter = this
                }
        }.apply {
            mViewBinding.shippingTypeTab.navigator = this
        }
        mFragmentContainerHelper?.attachMagicIndicator(mViewBinding.shippingTypeTab)
        // The non-null assertion throws if the caller passed null for defaultShippingType.
        smoothToIndex(defaultShippingType!!)
    }

    /**
     * Finds the first tab whose shippingType equals the argument and selects it without animation;
     * with no match, or before bindData, the index stays 0. For types [0, 12] and argument 12, the
     * index becomes 1.
     */
    fun smoothToIndex(defaultShippingType: Int) {
        var index = 0
        // 取第一个匹配的配送方式
        run loop@{
            mAdapter?.shippingTypes?.forEachIndexed { i, it ->
                if (it.shippingType == defaultShippingType) {
                    index = i
                    return@loop
                }
            }
        }
        mFragmentContainerHelper?.handlePageSelected(index, false)
    }

    /**
     * Types 12 and 13 share the group-delivery label and 0 is pickup; every other value falls back
     * to the delivery label.
     */
    private fun getTitle(shippingType: Int): String {
        return when (shippingType) {
            0 -> context.getString(R.string.restaurant_pickup)
            12 -> {
                context.getString(R.string.restaurant_group_delivery)
            }

            13 -> {
                context.getString(R.string.restaurant_group_delivery)
            }

            else -> context.getString(R.string.restaurant_delivery)
        }
    }

    private inner class ShippingTypeNavigatorAdapter(
        val supportShippingTypes: List<ShippingTypeDocsBean>,
        val changeShippingType: (type: Int?) -> Unit
    ) :
        CommonNavigatorAdapter() {

        val shippingTypes: List<ShippingTypeDocsBean>
            get() = supportShippingTypes

        override fun getCount(): Int {
            return supportShippingTypes.size
        }

        /**
         * Each title is wrapped in a BadgePagerTitleView, and the click lambda captures this index
         * for the helper to select.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val badgePagerTitleView = BadgePagerTitleView(context)
            val simplePagerTitleView = MarketShippingTypeMagicIndicatorItemTitleView(context)
            val item = supportShippingTypes[index]
            simplePagerTitleView.setTitle(
                getTitle(item.shippingType)
            )
            simplePagerTitleView.onNoDoubleClickListener {
                // The listener hears of the new type before the helper animates the tab change.
                changeShippingType(item.shippingType)
                mFragmentContainerHelper?.handlePageSelected(index, true)
            }
            badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
            return badgePagerTitleView
        }

        /**
         * The indicator is a pill 2dp shorter than 32dp, inset 1dp on each side: if dp2px(1f) is 3
         * px, lineHeight is 96 - 6 = 90 px and roundRadius is 45 px.
         */
        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            val yPadding = dp2px(1f)
            val lineHeight = dp2px(32f) - 2 * yPadding
            indicator.lineHeight = lineHeight.toFloat()
            indicator.roundRadius = lineHeight / 2f
            indicator.yOffset = yPadding.toFloat()
            indicator.xOffset = yPadding.toFloat()
            indicator.setColors(ContextCompat.getColor(context, selectedColor))
            return indicator
        }
    }

    companion object {
        /**
         * Animation duration handed to FragmentContainerHelper.setDuration.
         */
        const val DURATION = 150
    }

}
