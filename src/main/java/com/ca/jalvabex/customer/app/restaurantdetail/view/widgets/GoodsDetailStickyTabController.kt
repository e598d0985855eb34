/*
 * Keeps a tab strip in a title card in step with a NestedScrollView of page sections. A click on a
 * tab scrolls to that section, and scrolling selects the tab whose section top has passed under
 * the title card plus an offset. onScrolled is the shared entry point. It first updates whether
 * the menu is shown, then either holds a tab chosen by a click while its smooth scroll runs or
 * resolves the tab from anchor positions. The pending click target ends when the scroll lands,
 * hits the bottom, a touch-down arrives or the delayed idle check fires. release undoes the
 * listeners set in init.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import ca.jalvabex.common.ktx.smoothScrollToWithBehavior
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailTitleCardView
import kotlin.math.abs

internal class GoodsDetailStickyTabController(
    private val scrollView: NestedScrollView,
    private val stickyAnchor: View,
    private val titleView: GoodsDetailTitleCardView,
    private val sectionOffsetPx: Int,
    private val onTabClick: ((type: Int) -> Unit)? = null,
) {

    private companion object {
        /**
         * Each scroll event held by a pending target re-posts the idle check, so the pending state
         * ends 200 ms after the last such event.
         */
        const val SCROLL_IDLE_DELAY_MS = 200L
        /**
         * A target of 500 counts as reached for any scrollY from 498 to 502.
         */
        const val TARGET_TOLERANCE_PX = 2
    }

    private var sections: List<GoodsDetailSection> = emptyList()

    private var isSticky: Boolean = false

    /**
     * Mirrors the title view's selection so that updateMenus can keep it across a menu refresh.
     */
    private var selectedType: Int = MenuType.GOODS

    /**
     * Non-null only while a click-started scroll is in progress; it keeps intermediate scroll
     * positions from changing the tab.
     */
    private var pendingTargetType: Int? = null

    private val scrollIdleRunnable = Runnable {
        onScrollIdle()
    }

    init {
        titleView.setOnMenuClickBlock {
            scrollTo(it.type)
            false
        }
        // A finger going down ends any pending click target, so the user's own drag drives the
        // selection; returning false leaves touch handling to the scroll view.
        scrollView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                onScrollIdle()
            }
            false
        }
    }

    fun updateMenus(items: List<MenuData>) {
        titleView.updateMenus(items)
        // Keeps the current tab if it still exists, else GOODS, else the first item; an empty list
        // still selects GOODS.
        setSelectedMenu(items.firstOrNull { it.type == selectedType }?.type
                ?: items.firstOrNull { it.type == MenuType.GOODS }?.type
                ?: items.firstOrNull()?.type
                ?: MenuType.GOODS)
    }

    fun updateSections(sections: List<GoodsDetailSection>) {
        this.sections = sections
        // This is also true when nothing is pending, where clearing is a no-op apart from removing
        // the idle callback.
        if (sections.none { it.type == pendingTargetType }) {
            clearPendingTarget()
        }
        if (sections.none { it.type == selectedType }) {
            setSelectedMenu(sections.firstOrNull()?.type ?: MenuType.GOODS)
        }
        onScrolled(scrollView.scrollY)
    }

    fun refreshAnchors() {
        onScrolled(scrollView.scrollY)
    }

    /**
     * Order matters: sticky visibility is updated before selection, and a pending click target
     * wins over position-based resolution.
     */
    fun onScrolled(scrollY: Int) {
        updateStickyState()
        if (keepPendingSelection(scrollY)) {
            return
        }
        setSelectedMenu(resolveSelectedType(scrollY))
    }

    fun scrollTo(type: Int) {
        // Types without a section are ignored. pendingTargetType is set before the scroll starts
        // so the onScrolled calls it causes keep this tab.
        if (sections.none { it.type == type }) return
        pendingTargetType = type
        setSelectedMenu(type)
        onTabClick?.invoke(type)
        val targetScrollY = getTargetScrollY(type)
        if (targetScrollY != null) {
            scrollView.smoothScrollToWithBehavior(0, targetScrollY)
        }
        // Armed even when the target cannot be computed yet, so the pending state still ends after
        // the delay.
        scheduleScrollIdleCheck()
    }

    fun onScrollIdle() {
        if (pendingTargetType == null) {
            return
        }
        clearPendingTarget()
        onScrolled(scrollView.scrollY)
    }

    fun release() {
        clearPendingTarget()
        titleView.setOnMenuClickBlock(null)
        titleView.setMenuVisible(false)
        scrollView.setOnTouchListener(null)
    }

    /**
     * Anchors are (type, top) pairs in section order, and the last one whose top is at or above
     * scrollY plus stickyHeight wins, so they must be ordered by ascending top. Example: anchors
     * (GOODS, 0), (DETAIL, 800), (EVALUATE, 1500), scrollY 700 and stickyHeight 120 give 820,
     * which selects DETAIL. At the bottom the last anchor wins even if its top is still below; no
     * anchors gives GOODS.
     */
    fun resolve(scrollY: Int, stickyHeight: Int, anchors: List<Pair<Int, Int>>, isAtBottom: Boolean): Int {
        if (anchors.isEmpty()) {
            return MenuType.GOODS
        }
        return when {
            isAtBottom -> anchors.last().first
            else -> {
                val effectiveScrollY = scrollY + stickyHeight
                anchors.lastOrNull { it.second <= effectiveScrollY }?.first
                        ?: MenuType.GOODS
            }
        }
    }

    /**
     * Returns true to keep the clicked tab; an unresolvable target is kept and the idle check
     * re-armed.
     */
    private fun keepPendingSelection(scrollY: Int): Boolean {
        val targetType = pendingTargetType ?: return false
        val targetScrollY = getTargetScrollY(targetType)
        if (targetScrollY == null) {
            setSelectedMenu(targetType)
            scheduleScrollIdleCheck()
            return true
        }

        // Example: target 2000 while content stops at 1800 means the view cannot scroll down and
        // the target lies below, so it counts as reached.
        if (abs(scrollY - targetScrollY) <= TARGET_TOLERANCE_PX ||
                (!scrollView.canScrollVertically(1) && targetScrollY > scrollY)) {
            clearPendingTarget()
            return false
        }

        setSelectedMenu(targetType)
        scheduleScrollIdleCheck()
        return true
    }

    private fun resolveSelectedType(scrollY: Int): Int {
        // Sections whose anchor is missing or not laid out are left out of resolution.
        val anchorPairs = sections.mapNotNull { section ->
            getSectionTop(section)?.let { section.type to it }
        }
        // The same title height plus offset is subtracted in getTargetScrollY, so after scrolling
        // to a tab's target its section resolves to itself.
        return resolve(scrollY, titleView.getHeight() + sectionOffsetPx, anchorPairs,
                isAtScrollableBottom(scrollY, scrollView.canScrollVertically(1)))
    }

    private fun clearPendingTarget() {
        pendingTargetType = null
        scrollView.removeCallbacks(scrollIdleRunnable)
    }

    private fun scheduleScrollIdleCheck() {
        // Removing first keeps at most one callback queued and restarts the delay.
        scrollView.removeCallbacks(scrollIdleRunnable)
        scrollView.postDelayed(scrollIdleRunnable, SCROLL_IDLE_DELAY_MS)
    }

    private fun updateStickyState() {
        // Before layout the window positions are meaningless, so the menu is hidden.
        if (!stickyAnchor.isLaidOut || !titleView.isLaidOut) {
            isSticky = false
            titleView.setMenuVisible(false)
            return
        }

        val anchorLocation = IntArray(2)
        val menuLocation = IntArray(2)
        stickyAnchor.getLocationInWindow(anchorLocation)
        titleView.getLocationInWindow(menuLocation)
        // The menu becomes visible once the anchor's window Y reaches the title card's bottom;
        // title at 0 with height 120 and anchor at 110 gives sticky.
        val nextSticky = anchorLocation[1] <= menuLocation[1] + titleView.getHeight()
        if (isSticky != nextSticky) {
            isSticky = nextSticky
            titleView.setMenuVisible(nextSticky)
        }
    }

    private fun setSelectedMenu(type: Int) {
        selectedType = type
        titleView.setSelectedMenu(type)
    }

    /**
     * GOODS always targets the top. Other types target section top minus offset and title height,
     * clamped at 0: top 900, offset 20 and height 120 give 760.
     */
    private fun getTargetScrollY(type: Int): Int? {
        return when (type) {
            MenuType.GOODS -> 0
            else -> {
                val section = sections.firstOrNull { it.type == type } ?: return null
                val top = getSectionTop(section) ?: return null
                (top -
                        sectionOffsetPx -
                        titleView.getHeight())
                        .coerceAtLeast(0)
            }
        }
    }

    /**
     * Converts the anchor's drawing rect into the scroll view's coordinates so its top can be
     * compared with scrollY; GOODS is fixed at 0.
     */
    private fun getSectionTop(section: GoodsDetailSection): Int? {
        return when (section.type) {
            MenuType.GOODS -> 0
            else -> {
                val anchor = section.anchor ?: return null
                if (!anchor.isLaidOut) {
                    return null
                }
                val rect = Rect()
                anchor.getDrawingRect(rect)
                scrollView.offsetDescendantRectToMyCoords(anchor, rect)
                rect.top
            }
        }
    }

    private fun isAtScrollableBottom(scrollY: Int, canScrollDown: Boolean): Boolean {
        // Requiring scrollY above 0 means a page too short to scroll does not count as being at
        // the bottom.
        return scrollY > 0 && !canScrollDown
    }
}
