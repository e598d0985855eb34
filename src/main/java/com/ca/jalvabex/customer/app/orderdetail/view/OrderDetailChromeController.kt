/*
 * Keeps the order detail toolbar, title and header in step with the app bar's scroll offset, the
 * recommendation mode and the shipping type. Callers attach it, pass in mode changes and app bar
 * offsets, and detach it; attach saves the toolbar's and header's default settings so they can be
 * restored later. applyCurrentMode reads map card visibility, photo card visibility and the
 * recommendation mode to pick the toolbar mode, background and header overlap, then replays the
 * current offset. The header top margin is set later, in a one-shot pre-draw listener on the app
 * bar. In pursuit map mode the header is clipped where it slides under the toolbar, with this
 * object serving as the header's outline provider.
 */
package com.ca.jalvabex.customer.app.orderdetail.view

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailPhotoCard
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.orderdetail.view.card.OrderDetailHeaderView
import com.ca.jalvabex.customer.app.p_order.detail.view.OrderDetailTitleView
import com.ca.jalvabex.customer.app.p_order.detail.view.OrderDetailToolbarMode
import com.ca.jalvabex.customer.app.p_order.detail.view.card.OrderDetailMapCard
import com.jalvabex.utils.ColorUtils
import com.ca.jalvabex.customer.utils.DisplayUtils
import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Extends ViewOutlineProvider so it can install itself on the header view, where getOutline reads
 * headerClipBounds.
 */
internal class OrderDetailChromeController(
    private val context: Context,
    private val appBarLayout: AppBarLayout,
    private val toolbar: Toolbar,
    private val titleView: OrderDetailTitleView,
    private val headerView: OrderDetailHeaderView,
    private val mapCardView: OrderDetailMapCard,
    private val photoCardView: OrderDetailPhotoCard
) : ViewOutlineProvider() {
    private val headerLayoutChangeListener = HeaderLayoutChangeListener()
    private val headerLayoutPreDrawListener = HeaderLayoutPreDrawListener()
    /**
     * Reused Rect whose top also records whether a clip is applied: clearHeaderClipBounds treats a
     * top of 0 as nothing to undo.
     */
    private val headerClipBounds = Rect()

    /**
     * Guards attach and detach so that repeated calls neither register the layout listener twice
     * nor overwrite the saved defaults.
     */
    private var attached = false
    private var recommendationMode = OrderDetailRecommendationMode.UNKNOWN
    private var shippingType = 0
    private var defaultToolbarMinimumHeight = 0
    private var defaultHeaderOutlineProvider: ViewOutlineProvider? = null
    private var defaultHeaderClipToOutline = false
    private var headerClipCornerRadius = 0
    /**
     * Last offset seen, kept so the clip can be recomputed after layout or mode changes without
     * waiting for a new scroll event.
     */
    private var appBarVerticalOffset = 0
    private var pursuitMapMode = false

    fun attach() {
        if (attached) return

        attached = true
        // These defaults must be read before anything changes the minimum height or the outline,
        // because detach and clearHeaderClipBounds restore them.
        defaultToolbarMinimumHeight = toolbar.minimumHeight
        defaultHeaderOutlineProvider = headerView.outlineProvider
        defaultHeaderClipToOutline = headerView.clipToOutline
        headerClipCornerRadius = DisplayUtils.dp2px(
            context,
            HEADER_CLIP_CORNER_RADIUS_DP
        )
        headerView.addOnLayoutChangeListener(headerLayoutChangeListener)
    }

    fun detach() {
        if (!attached) return

        attached = false
        // The pending pre-draw margin pass is removed first so it cannot run after detach;
        // pursuitMapMode is reset so later clip updates clear instead of clip.
        removeHeaderLayoutPreDrawListener()
        headerView.removeOnLayoutChangeListener(headerLayoutChangeListener)
        pursuitMapMode = false
        clearHeaderClipBounds()
        updateToolbarMinimumHeight(false)
    }

    fun setRecommendationMode(mode: OrderDetailRecommendationMode?) {
        // Null becomes UNKNOWN, which counts as not additional-order mode.
        recommendationMode = mode ?: OrderDetailRecommendationMode.UNKNOWN
        applyCurrentMode()
        updateOrderDetailHeaderTopMargin()
    }

    fun refreshTopContent(currentShippingType: Int) {
        shippingType = currentShippingType
        // Resets refresh visibility first; if a top card is visible, applyCurrentMode recomputes
        // it through onAppBarOffsetChanged.
        titleView.updateRefreshVisibility(isMapMode = false, isPinned = false)
        applyCurrentMode()
        updateOrderDetailHeaderTopMargin()
    }

    fun onAppBarOffsetChanged(verticalOffset: Int) {
        appBarVerticalOffset = verticalOffset
        // The clip is updated even without top content; only the toolbar fade depends on a visible
        // card.
        updateHeaderClipBounds(verticalOffset)

        if (!hasVisibleTopContent()) return

        // Example: top card 600px, toolbar 150px gives slidingHeight 450; at offset -300
        // currentHeight is 300, and at -500 it is capped at 450, so isTopOfPage becomes true. If
        // the card is shorter than the toolbar, slidingHeight is 0 and isTopOfPage stays false.
        val visibleTopHeight = getVisibleTopCardHeight() - toolbar.height
        val slidingHeight = max(0, visibleTopHeight)
        val currentHeight = min(abs(verticalOffset), slidingHeight)
        val ratio = ColorUtils.getAppbarLayoutOffsetPercent(
            appBarLayout,
            currentHeight,
            slidingHeight
        )
        val isTopOfPage = slidingHeight > 0 && abs(verticalOffset) >= slidingHeight
        titleView.updateRefreshVisibility(
            isMapMode(),
            isTopOfPage
        )
        // A negative ratio leaves the title mode and toolbar background unchanged.
        if (ratio < 0) return

        titleView.changeToolbarMode(ratio)
        // The ratio is scaled to an alpha value, which updateToolbarBackground uses only outside
        // additional-order mode.
        updateToolbarBackground((ratio * 255).toInt())
    }

    private fun applyCurrentMode() {
        val isAdditionalOrderMode = isAdditionalOrderMode()
        val isMapMode = isMapMode()
        val isDeliveryPursuitMapMode = isDeliveryPursuitMapMode()

        mapCardView.setPursuitDeliveryLayoutEnabled(isDeliveryPursuitMapMode)
        headerView.setMapBackgroundEnabled(
            enabled = isMapMode,
            start = resolveHeaderOverlap(),
            colorId = if (isDeliveryPursuitMapMode) {
                R.color.common_color_F5F5F5
            } else {
                R.color.common_color_F4F4F4
            }
        )
        // Header clipping and the taller toolbar apply in additional-order map mode for any
        // shipping type; the pursuit layout and colour above also require shippingType 1.
        updatePursuitMapMode(isAdditionalOrderMode && isMapMode)

        titleView.updateDisplayMode(
            resolveToolbarMode(isAdditionalOrderMode, isMapMode)
        )

        // With a top card visible, the toolbar starts transparent and the current offset is
        // replayed from appBarLayout.top; otherwise the toolbar is fully opaque.
        if (hasVisibleTopContent()) {
            updateToolbarBackground(0)
            onAppBarOffsetChanged(appBarLayout.top)
        } else {
            applyFixedToolbarStyle()
        }
    }

    private fun resolveToolbarMode(
        isAdditionalOrderMode: Boolean,
        isMapMode: Boolean
    ): OrderDetailToolbarMode {
        if (!isAdditionalOrderMode) return OrderDetailToolbarMode.NORMAL

        return if (isMapMode) {
            OrderDetailToolbarMode.ADDITIONAL_ORDER_MAP
        } else {
            OrderDetailToolbarMode.ADDITIONAL_ORDER
        }
    }

    private fun applyFixedToolbarStyle() {
        titleView.fixedLightTitle()
        titleView.updateRefreshVisibility(
            isMapMode = false,
            isPinned = false
        )
        updateToolbarBackground(255)
    }

    /**
     * Additional-order without a map uses F5F5F5 at full alpha, additional-order with a map is
     * fully transparent, and every other case uses white at normalModeAlpha.
     */
    private fun updateToolbarBackground(normalModeAlpha: Int) {
        val isAdditionalOrderMode = isAdditionalOrderMode()
        val isMapMode = isMapMode()
        val backgroundColorRes = if (isAdditionalOrderMode && !isMapMode) {
            R.color.common_color_F5F5F5
        } else {
            R.color.common_color_FFFFFF
        }
        val backgroundAlpha = when {
            isAdditionalOrderMode && isMapMode -> 0
            isAdditionalOrderMode -> 255
            else -> normalModeAlpha
        }

        toolbar.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
        // mutate() keeps the alpha change on this toolbar's own drawable instead of drawable state
        // shared with other views.
        toolbar.background?.mutate()?.alpha = backgroundAlpha
    }

    /**
     * Removing the listener before adding it keeps at most one registered; requestLayout forces
     * the pass that triggers it.
     */
    private fun updateOrderDetailHeaderTopMargin() {
        removeHeaderLayoutPreDrawListener()
        val observer = appBarLayout.viewTreeObserver
        if (!observer.isAlive) return

        observer.addOnPreDrawListener(headerLayoutPreDrawListener)
        appBarLayout.requestLayout()
    }

    /**
     * Returns true only when the margin actually changed. Example: map card 500px, toolbar 150px,
     * overlap 300px gives a margin of 200; without additional-order mode or any top card, the
     * margin is the toolbar height plus 12dp.
     */
    private fun applyOrderDetailHeaderTopMargin(): Boolean {
        val overlapHeight = resolveHeaderOverlap()
        val headerLayoutParams = headerView.layoutParams as? ViewGroup.MarginLayoutParams
            ?: return false

        var topMargin = max(getVisibleTopCardHeight(), toolbar.height) - overlapHeight
        if (!isAdditionalOrderMode() && !hasVisibleTopContent()) {
            topMargin += DisplayUtils.dp2px(context, NORMAL_NON_MAP_HEADER_TOP_SPACING_DP)
        }

        if (headerLayoutParams.topMargin == topMargin) return false

        headerLayoutParams.topMargin = topMargin
        headerView.layoutParams = headerLayoutParams
        return true
    }

    /**
     * Checked in order: the pursuit dimension, then map mode (227dp when shippingType is 0,
     * otherwise 87dp), then a visible photo card (20dp), else 0.
     */
    private fun resolveHeaderOverlap(): Int {
        val overlapDp = if (shippingType == 0) 227 else 87
        return when {
            isDeliveryPursuitMapMode() -> {
                context.resources.getDimensionPixelSize(
                    R.dimen.order_detail_pursuit_map_header_overlap
                )
            }
            isMapMode() -> DisplayUtils.dp2px(context, overlapDp.toFloat())
            photoCardView.isVisible -> DisplayUtils.dp2px(context, 20f)
            else -> 0
        }
    }

    private fun removeHeaderLayoutPreDrawListener() {
        val observer = appBarLayout.viewTreeObserver
        if (!observer.isAlive) return

        observer.removeOnPreDrawListener(headerLayoutPreDrawListener)
    }

    private fun getVisibleTopCardHeight(): Int {
        // Returns the taller of the visible map and photo cards, or 0 when neither is shown.
        val mapHeight = if (isMapMode()) mapCardView.height else 0
        val photoHeight = if (photoCardView.isVisible) photoCardView.height else 0
        return max(mapHeight, photoHeight)
    }

    private fun hasVisibleTopContent(): Boolean {
        return isMapMode() || photoCardView.isVisible
    }

    private fun isMapMode(): Boolean = mapCardView.isVisible

    private fun isAdditionalOrderMode(): Boolean {
        return recommendationMode == OrderDetailRecommendationMode.ADDITIONAL_ORDER
    }

    private fun isDeliveryPursuitMapMode(): Boolean {
        return isAdditionalOrderMode() && isMapMode() && shippingType == 1
    }

    private fun updatePursuitMapMode(enabled: Boolean) {
        pursuitMapMode = enabled
        updateToolbarMinimumHeight(enabled)
        if (enabled) {
            updateHeaderClipBounds(appBarVerticalOffset)
        } else {
            clearHeaderClipBounds()
        }
    }

    /**
     * Example: toolbar 150px, header top 700px, offset -600 gives headerTopInToolbar 100 and
     * clipTop 50, so the top 50px are hidden. At offset -100, clipDistance is negative and the
     * clip is cleared.
     */
    private fun updateHeaderClipBounds(verticalOffset: Int) {
        if (!pursuitMapMode) {
            clearHeaderClipBounds()
            return
        }

        val headerWidth = headerView.width
        val headerHeight = headerView.height
        // Before the header is measured nothing is done; the layout listener retries once it has a
        // size.
        if (headerWidth <= 0 || headerHeight <= 0) return

        val headerTopInToolbar = headerView.top + verticalOffset
        val clipDistance = toolbar.height - headerTopInToolbar
        val clipTop = max(0, min(headerHeight, clipDistance))
        if (clipTop == 0) {
            clearHeaderClipBounds()
            return
        }

        // Skips reassigning the clip and invalidating the outline on scroll frames where nothing
        // has changed.
        val alreadyClipped = headerClipBounds.top == clipTop &&
            headerClipBounds.right == headerWidth &&
            headerClipBounds.bottom == headerHeight &&
            headerView.outlineProvider === this &&
            headerView.clipToOutline

        if (alreadyClipped) return

        headerClipBounds.set(0, clipTop, headerWidth, headerHeight)
        headerView.clipBounds = headerClipBounds
        if (headerView.outlineProvider !== this) {
            headerView.outlineProvider = this
        }
        if (!headerView.clipToOutline) {
            headerView.clipToOutline = true
        }
        // Makes getOutline run again with the new clip top.
        headerView.invalidateOutline()
    }

    private fun clearHeaderClipBounds() {
        // A top of 0 means no clip was applied, because the clip path clears instead of storing a
        // zero top.
        if (headerClipBounds.top == 0) return

        headerClipBounds.setEmpty()
        headerView.clipBounds = null
        headerView.clipToOutline = defaultHeaderClipToOutline
        headerView.outlineProvider = defaultHeaderOutlineProvider
    }

    /**
     * When enabled, the target height is the largest of the title's height, 44dp and any explicit
     * layout height, plus the title's vertical margins. Example: title 100px, 44dp is 132px at 3x
     * density, margins 8+8, giving 148.
     */
    private fun updateToolbarMinimumHeight(enabled: Boolean) {
        val minimumHeight = if (enabled) {
            val titleLayoutParams = titleView.layoutParams
            var targetHeight = max(
                titleView.height,
                DisplayUtils.dp2px(context, TOOLBAR_CONTENT_HEIGHT_DP)
            )
            if (titleLayoutParams.height > 0) {
                targetHeight = max(targetHeight, titleLayoutParams.height)
            }

            (titleLayoutParams as? ViewGroup.MarginLayoutParams)?.let { margins ->
                targetHeight += margins.topMargin + margins.bottomMargin
            }
            max(0, targetHeight)
        } else {
            defaultToolbarMinimumHeight
        }

        // Avoids a needless layout pass when the height is unchanged.
        if (toolbar.minimumHeight == minimumHeight) return

        toolbar.minimumHeight = minimumHeight
        toolbar.requestLayout()
    }

    override fun getOutline(view: View, outline: Outline) {
        // The clip top is clamped to the view height; when nothing remains visible, the outline is
        // empty.
        val clipTop = max(0, min(headerClipBounds.top, view.height))
        if (view.width <= 0 || clipTop >= view.height) {
            outline.setEmpty()
        } else if (headerClipCornerRadius <= 0) {
            outline.setRect(0, clipTop, view.width, view.height)
        } else {
            // Extend below the view so only the top corners are rounded.
            outline.setRoundRect(
                0,
                clipTop,
                view.width,
                view.height + headerClipCornerRadius,
                headerClipCornerRadius.toFloat()
            )
        }
    }

    /**
     * Reapplies the clip after any layout change, since the clip depends on the header's top and
     * size.
     */
    private inner class HeaderLayoutChangeListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Any change in position, not just in size, counts.
            val sizeChanged = left != oldLeft ||
                top != oldTop ||
                right != oldRight ||
                bottom != oldBottom
            if (!sizeChanged) return

            updateHeaderClipBounds(appBarVerticalOffset)
        }
    }

    private inner class HeaderLayoutPreDrawListener : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removing itself first makes this a one-shot pass for each
            // updateOrderDetailHeaderTopMargin call.
            removeHeaderLayoutPreDrawListener()

            val shouldRedraw = applyOrderDetailHeaderTopMargin()
            onAppBarOffsetChanged(appBarLayout.top)
            // Skip this frame when the margin changed so the new layout is drawn instead.
            return !shouldRedraw
        }
    }

    /**
     * Values are in dp and are converted with DisplayUtils.dp2px where they are used.
     */
    private companion object {
        const val HEADER_CLIP_CORNER_RADIUS_DP = 12f
        const val NORMAL_NON_MAP_HEADER_TOP_SPACING_DP = 12f
        const val TOOLBAR_CONTENT_HEIGHT_DP = 44f
    }
}
