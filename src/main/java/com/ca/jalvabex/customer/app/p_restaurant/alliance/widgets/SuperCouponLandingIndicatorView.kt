/*
 * Shows a horizontal tab strip of coupon categories, and the strip is visible only when more than
 * one category is given. initData builds a CommonNavigator whose adapter makes one badge-wrapped
 * title per model, then attaches it to the binding's magicIndicatorView. A FragmentContainerHelper
 * bound to that view tracks the selected tab. A tap on a title moves that selection and then
 * passes the index and type to the listener set through initIndicatorClickListener.
 * handlePageSelected lets outside code, such as a pager, move the selection too.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.databinding.SuperCouponLandingIndicatorViewBinding
import com.ca.jalvabex.model.coupon.SuperCouponIndicatorModel
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import org.jetbrains.anko.verticalPadding

class SuperCouponLandingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportFrameLayout<SuperCouponLandingIndicatorViewBinding, List<SuperCouponIndicatorModel>>(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * Rebuilt on every initData call with two or more models, so it stays null until then and
     * calls through it do nothing before that.
     */
    var fragmentContainerHelper: FragmentContainerHelper? = null
    /**
     * Read only when a title is tapped, so initIndicatorClickListener can be called before or
     * after the data arrives.
     */
    private var listener: ((index: Int, type: String) -> Unit)? = null

    override fun createViewBinding(): SuperCouponLandingIndicatorViewBinding {
        return SuperCouponLandingIndicatorViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        verticalPadding = 4.dp2px()
    }

    override fun initData(data: List<SuperCouponIndicatorModel>?) {
        // A null, empty or single-item list hides the whole view. For example, one model gives
        // GONE, while two models give VISIBLE with two tabs.
        data?.takeIf { it.size > 1 }
            ?.let {
                visibility = View.VISIBLE
                initIndicatorData(it)
            } ?: run {
            visibility = View.GONE
        }
    }

    private fun initIndicatorData(data: List<SuperCouponIndicatorModel>) {
        with(viewBinding) {
            fragmentContainerHelper = FragmentContainerHelper(magicIndicatorView)
            val commonNavigator = CommonNavigator(context)
            // Each tap first moves the helper's selection to the tapped index and only then
            // reports the tap, so the listener sees the new tab already marked.
            commonNavigator.adapter = SuperCouponMagicIndicatorAdapter(data) { index, type ->
                fragmentContainerHelper?.handlePageSelected(index)
                listener?.invoke(index, type)
            }
            this.magicIndicatorView.navigator = commonNavigator

            val titleContainer = commonNavigator.getTitleContainer() // must after setNavigator
            titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // transparent spacing between the titles
            titleContainer.dividerDrawable = object : Drawable() {
                // Only the width matters here: draw paints nothing, so each gap between titles is
                // 8dp of empty space.
                override fun getIntrinsicWidth(): Int = 8.dp2px()

                override fun draw(canvas: Canvas) {
                }

                override fun setAlpha(alpha: Int) {
                }

                override fun setColorFilter(colorFilter: ColorFilter?) {
                }

                override fun getOpacity(): Int = PixelFormat.TRANSPARENT
            }
            // Marks the first tab as selected once the titles exist.
            fragmentContainerHelper?.handlePageSelected(0)
        }
    }

    fun handlePageSelected(position: Int) {
        fragmentContainerHelper?.handlePageSelected(position)
    }

    fun initIndicatorClickListener(listener: ((index: Int, type: String) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Supplies one title per model, with the position in the list used as the tab index.
     */
    inner class SuperCouponMagicIndicatorAdapter(
        private val couponType: List<SuperCouponIndicatorModel>,
        val clickListener: ((index: Int, type: String) -> Unit)?
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return couponType.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val badgePagerTitleView = BadgePagerTitleView(context)
            val simplePagerTitleView = SuperCouponLandingIndicatorTitleView(context).apply {
                updateViewWithData(couponType[index].name)
            }
            simplePagerTitleView.onNoDoubleClickListener {
                // A null type is passed on as an empty string, so the listener always receives a
                // non-null type.
                clickListener?.invoke(index, couponType[index].type.orEmpty())
            }
            badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView)
            return badgePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // The line indicator is created but hidden, so the selected state shows only through
            // the title views.
            indicator.visibility = View.GONE
            return indicator
        }
    }
}
