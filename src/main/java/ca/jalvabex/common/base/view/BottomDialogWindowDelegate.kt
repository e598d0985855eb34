/*
 * Lets a dialog window draw behind the navigation bar and display cutout. The content view pads
 * itself by those insets, and the window height is sized to the content plus the bottom inset. The
 * expected call order is configureWindow() to set up the window flags, then bind() to install the
 * insets listener, then release() to remove it. The listener stores the bottom inset in
 * bottomInset, and resolveWindowHeight adds it to fixed content heights. With avoidIme, that
 * height is also capped to the space left above a visible keyboard. Below API 30, bind() does
 * nothing and configureWindow() skips the edge-to-edge setup.
 */
package ca.jalvabex.common.base.view

import android.os.Build
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 底部弹窗 window 适配代理。
 *
 * window 不再自行适配导航栏，由 contentView 根据导航栏和刘海的 inset 补足内边距，
 * 并按内容高度加上底部 inset 计算 window 高度。
 */
class BottomDialogWindowDelegate(
    private val contentView: View,
    private val windowProvider: () -> Window?,
    private val contentHeightProvider: () -> Int,
    private val avoidIme: Boolean
) {
    /**
     * The original paddings are captured once, so each insets pass sets padding to the original
     * value plus the inset. Without this, repeated dispatches would keep adding the inset on top
     * of itself.
     */
    private val initialLeft = contentView.paddingLeft
    private val initialTop = contentView.paddingTop
    private val initialRight = contentView.paddingRight
    private val initialBottom = contentView.paddingBottom
    /**
     * A single Runnable instance so removeCallbacks can drop a pending relayout before a new one
     * is posted.
     */
    private val remeasure = Runnable { contentView.requestLayout() }

    /**
     * Stays 0 until the first insets dispatch. A fixed window height computed before that omits
     * the bottom inset until the listener corrects it.
     */
    private var bottomInset = 0

    fun bind() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }

        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
            )
            bottomInset = systemBars.bottom

            val expectedHeight = contentHeightProvider()
            // Top padding deliberately ignores the top inset, since the window itself fits status
            // bars and cutout. The comparison avoids calling setPadding, and triggering a
            // relayout, when nothing changed.
            if (contentView.paddingLeft != initialLeft + systemBars.left ||
                contentView.paddingTop != initialTop ||
                contentView.paddingRight != initialRight + systemBars.right ||
                contentView.paddingBottom != initialBottom + systemBars.bottom
            ) {
                contentView.setPadding(
                    initialLeft + systemBars.left,
                    initialTop,
                    initialRight + systemBars.right,
                    initialBottom + systemBars.bottom
                )
                // A WRAP_CONTENT window sizes from its content, so a layout pass is posted to let
                // the new bottom padding enlarge it.
                if (expectedHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    contentView.removeCallbacks(remeasure)
                    contentView.post(remeasure)
                }
            }

            // For a fixed height, the window grows by the bottom inset; for example, a 600 px
            // content with a 48 px navigation bar gives a 648 px window. The window attributes are
            // reassigned only when the height actually differs.
            if (expectedHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                val dialogWindow = windowProvider()
                if (dialogWindow != null) {
                    val expectedWindowHeight = resolveWindowHeight(dialogWindow, expectedHeight)
                    if (dialogWindow.attributes.height != expectedWindowHeight) {
                        dialogWindow.attributes = dialogWindow.attributes.apply {
                            height = expectedWindowHeight
                        }
                    }
                }
            }
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    fun configureWindow() {
        val dialogWindow = windowProvider() ?: return
        val expectedHeight = contentHeightProvider()
        val wrapContentHeight = expectedHeight == ViewGroup.LayoutParams.WRAP_CONTENT

        dialogWindow.attributes = dialogWindow.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = if (wrapContentHeight) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // bottomInset may still be 0 here, so this first height can be short until
                // bind()'s listener runs.
                resolveWindowHeight(dialogWindow, expectedHeight)
            }
        }
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.decorView.setBackgroundColor(Color.TRANSPARENT)

        if (avoidIme) {
            @Suppress("DEPRECATION")
            dialogWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    (dialogWindow.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST.inv())
            )
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            @Suppress("DEPRECATION")
            dialogWindow.statusBarColor = Color.TRANSPARENT
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (wrapContentHeight) {
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            }
            // With decorFitsSystemWindows false, the window no longer pads for system bars itself.
            // fitInsetsTypes below then keeps only status bars, cutout and, when avoiding the
            // keyboard, the IME. Navigation bars are left out, so contentView's padding covers
            // them instead.
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
            dialogWindow.attributes = dialogWindow.attributes.apply {
                fitInsetsTypes = WindowInsets.Type.statusBars() or
                    WindowInsets.Type.displayCutout() or
                    if (avoidIme) WindowInsets.Type.ime() else 0
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                dialogWindow.navigationBarColor = Color.TRANSPARENT
            }
            @Suppress("DEPRECATION")
            run {
                dialogWindow.isNavigationBarContrastEnforced = false
            }
            WindowCompat.getInsetsController(dialogWindow, dialogWindow.decorView).apply {
                isAppearanceLightNavigationBars = true
            }
            // Forces an insets dispatch so bind()'s listener applies padding and height right
            // after setup.
            ViewCompat.requestApplyInsets(contentView)
        }
    }

    fun release() {
        // Drops any pending relayout and, on API 30+, detaches the insets listener so this
        // delegate stops reacting to contentView.
        contentView.removeCallbacks(remeasure)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView, null)
        }
    }

    private fun resolveWindowHeight(window: Window, contentHeight: Int): Int {
        // MATCH_PARENT is passed through without adding the inset.
        if (contentHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            return contentHeight
        }
        val baseHeight = contentHeight + bottomInset
        if (!avoidIme || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return baseHeight
        }
        val metrics = window.windowManager.currentWindowMetrics
        val windowInsets = metrics.windowInsets
        if (!windowInsets.isVisible(WindowInsets.Type.ime())) {
            return baseHeight
        }
        val safeInsets = windowInsets.getInsets(
            WindowInsets.Type.statusBars() or
                WindowInsets.Type.displayCutout() or
                WindowInsets.Type.ime()
        )
        // Space between the top insets and the keyboard, never negative. For example, with bounds
        // of 2400, a top of 80 and a keyboard of 900, available is 1420, so a base height of 1600
        // is capped to 1420.
        val availableHeight = (metrics.bounds.height() - safeInsets.top - safeInsets.bottom).coerceAtLeast(0)
        return baseHeight.coerceAtMost(availableHeight)
    }
}
