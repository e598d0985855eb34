/*
 * Switches a goods-detail title bar between a transparent look and a light look as the page
 * scrolls vertically, and keeps its menu tab selection in step with the content cards. Each nested
 * scroll event measures where the description card's menu tab sits on screen, and compares that
 * with the title bar's own height. The `style` field remembers the current look, so the view
 * changes run only when the look actually flips. After that check, every event recomputes the
 * selected menu and hides the share bubble if the content really moved.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.marketing.widget.MarketingShareRemindBubble
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodsDetailMenuTabView

/**
 * Attached to the title bar view, which arrives here as `child`; every lookup in this class goes
 * through `child` or the surrounding CoordinatorLayout.
 */
class GoodsDetailTitleCardViewBehavior(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    companion object {
        /**
         * 背景透明样式
         */
        private const val STYLE_TRANSPARENT = 0

        /**
         * 浅色背景样式
         */
        private const val STYLE_LIGHT = 1
    }

    /**
     * Holds STYLE_TRANSPARENT or STYLE_LIGHT. It starts at 0, which is STYLE_TRANSPARENT, so the
     * transparent branch does nothing until the light style has been applied once.
     */
    private var style = 0

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Only a purely vertical axis value is accepted here; any other axes value falls back to
        // the base implementation.
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(
            coordinatorLayout, child, directTargetChild, target, axes, type
        ))
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
        // The threshold is the title bar height plus the price layout height plus the status bar
        // height. For example, 120 + 40 + 60 = 220, so an anchor at y = 200 selects the light
        // style and one at y = 300 selects the transparent style.
        val titleBarHeight = child.height
        val statusBarHeight = NotchStatusBarUtils.getStatusBarHeight(child.context)
        // The price layout is hidden with INVISIBLE rather than GONE, so it keeps its measured
        // height and the threshold stays the same in both styles.
        val priceLayout = child.findViewById<View>(R.id.title_price_layout)
        val anchorY = getPriceLayoutAnchorViewY(coordinatorLayout)
        if (anchorY <= titleBarHeight + (priceLayout.height + statusBarHeight)) {
            // Flipping `style` before the view calls keeps later scroll events in the same zone
            // from repeating this work.
            if (style != STYLE_LIGHT) {
                style = STYLE_LIGHT
                // 展示浅色背景样式
                displayTitleBarLightStyle(child)
                // 展示标题栏价格信息
                displayTitlePriceLayoutAnimation(child)
                // 展示分隔线
                toggleDividerLineStyle(child, true)
                // 修改标题栏菜单Tab样式
                toggleMenuTabStyle(child, true)
                // 修改返回键和分享键样式
                changeBackAndShareIcon(child, true)
            }
        } else {
            if (style != STYLE_TRANSPARENT) {
                style = STYLE_TRANSPARENT
                // 隐藏分隔线
                toggleDividerLineStyle(child, false)
                // 修改标题栏菜单Tab样式
                toggleMenuTabStyle(child, false)
                // 展示背景透明样式
                displayTitleBarTransitionStyle(child)
                // 隐藏标题栏价格信息
                hiddenTitlePriceLayoutAnimation(child)
                // 修改返回键和分享键样式
                changeBackAndShareIcon(child, false)
            }
        }
        // 选中对应的Menu
        handleMenuTabSelected(coordinatorLayout, child, titleBarHeight)

        // The bubble is hidden only when the scrolling view consumed some vertical distance, not
        // on every callback.
        if (dyConsumed != 0) {
            hideShareBubbleView(coordinatorLayout)
        }

    }

    /**
     * Chooses a menu index and pushes it to both the title bar tab and the description card's tab,
     * so the two stay in sync.
     */
    private fun handleMenuTabSelected(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        titleBarHeight: Int
    ) {
        val titleMenuTab = child.findViewById<View>(R.id.title_menu_tab)
        if (titleMenuTab.visibility == View.VISIBLE) {
            val newPosition: Int
            // Cards are checked from the lowest index upward in priority. Recommend wins over
            // evaluate. For example, with titleBarHeight 120 and the recommend card's top at y =
            // 90, the index is 2 even if the evaluate card has also passed the bar.
            newPosition = if (coordinatorLayout.findViewById<View>(R.id.recommend_card_view).visibility == View.VISIBLE
                && findAnchorViewY(coordinatorLayout.findViewById<View>(R.id.recommend_card_view)) < titleBarHeight
            ) {
                2
            } else {
                // If neither card is visible with its top above the title bar height, the index
                // falls back to 0.
                if (coordinatorLayout.findViewById<View>(R.id.evaluate_card_view).visibility == View.VISIBLE
                    && findAnchorViewY(coordinatorLayout.findViewById(R.id.evaluate_card_view)) < titleBarHeight
                ) 1 else 0
            }

            child.findViewById<GoodsDetailMenuTabView>(R.id.title_menu_tab)
                .setSelectedMenu(newPosition, true)
            coordinatorLayout.findViewById<GoodsDetailDescriptionCardView>(R.id.description_card_view)
                .setSelectedMenu(newPosition, smoothScroll = true)
        }
    }

    /**
     * Returns the view's top edge in screen coordinates, which is the same space the title bar
     * height is compared against.
     */
    private fun findAnchorViewY(anchorView: View): Int {
        val anchorViewLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorViewLocation)
        return anchorViewLocation[1]
    }

    /**
     * When true, selects the regular back and share images. When false, selects their transparency
     * variants for the transparent bar.
     */
    private fun changeBackAndShareIcon(child: View, isShowWithIcon: Boolean) {
        val backIconView = child.findViewById<ImageView>(R.id.back_iv)
        backIconView
            .setImageResource(if (isShowWithIcon) R.mipmap.ic_goods_detail_back else R.mipmap.ic_goods_detail_back_transparency)
        val shareIconView = child.findViewById<ImageView>(R.id.share_iv)
        shareIconView
            .setImageResource(if (isShowWithIcon) R.mipmap.ic_restaurant_share_icon_black else R.mipmap.ic_restaurant_share_icon_black_transparency)
    }

    /**
     * Uses INVISIBLE rather than GONE, so the tab keeps its layout space while hidden.
     */
    private fun toggleMenuTabStyle(child: View, isVisibility: Boolean) {
        val titleMenuTab = child.findViewById<View>(R.id.title_menu_tab)
        if (isVisibility) {
            titleMenuTab.visibility = View.VISIBLE
        } else {
            titleMenuTab.visibility = View.INVISIBLE
        }
    }

    private fun toggleDividerLineStyle(child: View, isVisibility: Boolean) {
        val dividerLine = child.findViewById<View>(R.id.divider_line)
        if (isVisibility) {
            dividerLine.visibility = View.VISIBLE
        } else {
            dividerLine.visibility = View.INVISIBLE
        }
    }

    /**
     * Paints the bar opaque white and shows the bottom shadow line. The transparent style below
     * reverses both changes.
     */
    private fun displayTitleBarLightStyle(child: View) {
        child.setBackgroundColor(Color.parseColor("#FFFFFF"))
        val bottomShadowLine = child.findViewById<View>(R.id.bottom_shadow_line)
        bottomShadowLine.visibility = View.VISIBLE
    }

    /**
     * Uses a zero-alpha colour, so content shows through, and hides the shadow line with GONE.
     */
    private fun displayTitleBarTransitionStyle(child: View) {
        child.setBackgroundColor(Color.parseColor("#00FFFFFF"))
        val bottomShadowLine = child.findViewById<View>(R.id.bottom_shadow_line)
        bottomShadowLine.visibility = View.GONE
    }

    private fun displayTitlePriceLayoutAnimation(child: View) {
        val titlePriceLayout = child.findViewById<View>(R.id.title_price_layout)
        titlePriceLayout.visibility = View.VISIBLE
    }

    private fun hiddenTitlePriceLayoutAnimation(child: View) {
        val titlePriceLayout = child.findViewById<View>(R.id.title_price_layout)
        titlePriceLayout.visibility = View.INVISIBLE
    }

    /**
     * Returns the screen y of the bottom edge of the description card's menu tab, meaning its top
     * plus its height.
     */
    private fun getPriceLayoutAnchorViewY(coordinatorLayout: CoordinatorLayout): Int {
        val descriptionCardView = coordinatorLayout
            .findViewById<GoodsDetailDescriptionCardView>(R.id.description_card_view)
        val menuTabView = descriptionCardView.getMenuTabView()
        val menuTabViewLocation = IntArray(2)
        menuTabView.getLocationOnScreen(menuTabViewLocation)
        return menuTabViewLocation[1] + menuTabView.height
    }

    private fun hideShareBubbleView(coordinatorLayout: CoordinatorLayout) {
        val shareRemindBubble = coordinatorLayout
            .findViewById<MarketingShareRemindBubble>(R.id.bubble_view)
        // The safe call leaves the method with no effect when no bubble view is found in the
        // layout.
        shareRemindBubble?.visibility = View.GONE
    }

}
