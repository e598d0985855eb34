/*
 * A bottom-sheet style dialog layer that gives the content a bottom background and elevation,
 * stretches it full width at the bottom, slides it in and out vertically, and keeps it clear of
 * the system bars. Once the window is configured, an insets listener is installed at most once.
 * Clearing the content view removes that listener and resets the flag, so a later install can run
 * again.
 */
package jalvabex.common.android.prompt.dialog

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import jalvabex.common.android.prompt.R

/**
 * 一个从屏幕底部向上弹出的对话框的抽象基类。
 *
 * 这个类在[BaseDialog]的基础上，提供了创建一个底部对话框的典型布局。
 */
abstract class BaseBottomDialog<VB : ViewBinding>(
    @StyleRes themeResId: Int = R.style.prompt_dialog_no_title,
) : BaseDialog<VB>(themeResId) {

    /**
     * Guards installSafeAreaInsets so repeated configWindow calls do not recapture padding that
     * already includes insets as the baseline.
     */
    private var isInsetsListenerInstalled: Boolean = false

    final override fun prepareContentView(contentView: View) {
        super.prepareContentView(contentView)
        contentView.setBackgroundResource(R.drawable.prompt_common_bottom_dialog_bg_shape)
        val density = contentView.resources.displayMetrics.density
        // Elevation is configured in dp and clamped to zero: 4 dp at density 2 gives 8 px.
        ViewCompat.setElevation(
            contentView,
            dialogConfig.contentElevationDp.coerceAtLeast(0f) * density
        )
    }

    final override fun applyDefaultConfig(config: DialogConfig) {
        super.applyDefaultConfig(config)
        config.contentWidth = DialogContentSize.MatchParent
        config.contentHeight = DialogContentSize.WrapContent
        // The lambda receives the content view, so the offset uses its current height. A 600 px
        // tall view starts 600 px down and slides to 0 over 100 ms, and the exit runs the reverse.
        config.enterAnimator { contentView ->
            ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, contentView.height.toFloat(), 0F).apply {
                duration = DEFAULT_ANIMATION_DURATION_MILLIS
                interpolator = LinearInterpolator()
            }
        }
        config.exitAnimator { contentView ->
            ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0F, contentView.height.toFloat()).apply {
                duration = DEFAULT_ANIMATION_DURATION_MILLIS
                interpolator = LinearInterpolator()
            }
        }
    }

    override fun configContentLayoutParams(params: FrameLayout.LayoutParams) {
        super.configContentLayoutParams(params)
        params.gravity = Gravity.BOTTOM
    }

    override fun configWindow(window: Window) {
        super.configWindow(window)
        installSafeAreaInsets()
    }

    override fun onClearContentView(contentView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(contentView, null)
        isInsetsListenerInstalled = false
        super.onClearContentView(contentView)
    }

    private fun installSafeAreaInsets() {
        if (isInsetsListenerInstalled) return
        isInsetsListenerInstalled = true

        val contentView = viewBinding.root
        val initialPaddingLeft = contentView.paddingLeft
        val initialPaddingTop = contentView.paddingTop
        val initialPaddingRight = contentView.paddingRight
        val initialPaddingBottom = contentView.paddingBottom
        val initialTopMargin = (contentView.layoutParams as? FrameLayout.LayoutParams)?.topMargin ?: 0

        ViewCompat.setOnApplyWindowInsetsListener(contentView) { target, insets ->
            val bottomSafeInsets = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout(),
            )
            val topSafeInsets = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout(),
            )
            // Side and bottom padding follow the navigation bars and cutout. The top edge is
            // handled by the margin below, which is driven by the status bar instead.
            target.updatePadding(
                left = initialPaddingLeft + bottomSafeInsets.left,
                top = initialPaddingTop,
                right = initialPaddingRight + bottomSafeInsets.right,
                bottom = initialPaddingBottom + bottomSafeInsets.bottom,
            )

            val layoutParams = target.layoutParams as? FrameLayout.LayoutParams
            if (layoutParams != null) {
                val nextTopMargin = initialTopMargin + topSafeInsets.top
                // Layout params are reassigned only when the margin changes, since each assignment
                // requests a new layout. For example, margin 0 plus a 72 px status bar becomes 72
                // once and is not set again.
                if (layoutParams.topMargin != nextTopMargin) {
                    layoutParams.topMargin = nextTopMargin
                    target.layoutParams = layoutParams
                }
            }
            insets
        }
        ViewCompat.requestApplyInsets(contentView)
    }

    /**
     * Holds the 100 ms duration shared by both slide animators.
     */
    private companion object {
        @Deprecated("Use DialogConfig.exitDurationMillis instead.")
        const val DEFAULT_ANIMATION_DURATION_MILLIS: Long = 100L
    }
}
