/*
 * Stacks three bottom floating parts in a vertical LinearLayout and passes each part its data
 * through a thin setter. The view keeps no state beyond its three children.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom.HomeFloatingIconLayout
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.customer.app.p_order.main.widgets.OrderFloatView
import com.ca.jalvabex.model.home.HomeBottomActivityModel
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.ca.jalvabex.other.bottomview.view.HomeBottomActivityView

/**
 * 首页底部悬浮区，自上而下：悬浮活动入口与购物车（[HomeFloatingIconLayout]，靠右）、订单悬浮条
 * （[OrderFloatView]）、底部活动条（优惠感知 / 会员续费等，[HomeBottomActivityView]）。
 * 各部分没有数据时自己隐藏；滚动时的收起动画由 HomeAnimateFloatingIconBehavior 交给其中的
 * ScrollAnimation 子 view。
 */
class HomeBottomFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each child is created once with the view; the init block fixes their order, top to bottom.
     */
    private val floatingIconLayout = HomeFloatingIconLayout(context)
    private val orderFloatView = OrderFloatView(context)
    private val bottomActivityView = HomeBottomActivityView(context)

    init {
        orientation = VERTICAL
        addView(
            floatingIconLayout,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Only the icon column is right-aligned; the two bars below span the full width.
                gravity = Gravity.END
            }
        )
        // hidden until an order's data shows it
        orderFloatView.visibility = GONE
        // Added after the icons and before the activity bar, so it sits between them.
        addView(
            orderFloatView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        addView(
            bottomActivityView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * 悬浮活动入口当前是否在显示
     */
    fun isShowingFloatingActivity(): Boolean = floatingIconLayout.isShowingFloatIcon()

    /**
     * 悬浮活动入口；null 时只隐藏入口图标，购物车仍显示
     */
    fun initActivityEntrance(floating: MarketingAdsBannerModel?) {
        // A null value is passed on as is; the icon layout decides what to hide.
        floatingIconLayout.updateViewWithData(floating)
    }

    /**
     * 购物车数量：大于 0 时显示红点图标
     */
    fun updateShopCartCount(count: Int) {
        floatingIconLayout.updateShopCartCount(count)
    }

    /**
     * 底部活动条（优惠感知等）；null 或未知类型时隐藏
     */
    fun initDiscountPerceptionView(data: HomeBottomActivityModel?) {
        // Non-null data goes to the activity bar. Null is not passed on; closeBottomView closes
        // the bar instead.
        if (data != null) {
            bottomActivityView.updateViewWithData(data)
        } else {
            bottomActivityView.closeBottomView()
        }
    }

    /**
     * 订单悬浮条；null 时隐藏
     */
    fun initOrderFloatView(data: OrderFloatBean?) {
        // Unlike the activity bar, null is passed through here and the order bar handles it
        // itself.
        orderFloatView.updateViewWithData(data)
    }
}
