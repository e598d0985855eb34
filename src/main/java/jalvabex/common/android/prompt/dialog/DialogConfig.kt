package jalvabex.common.android.prompt.dialog

import android.animation.Animator
import android.graphics.Color
import android.view.View

/**
 * Scoped dialog configuration backed by plain, reassignable Kotlin properties.
 */
@DialogDsl
class DialogConfig {

    /** Creates the content enter animator; null disables the enter animation. */
    var enterAnimator: ((View) -> Animator)? = null

    /** Creates the content exit animator; null dismisses without an exit animation. */
    var exitAnimator: ((View) -> Animator)? = null

    /** Status-bar icon appearance override; null follows the host window. */
    var isAppearanceLightStatusBars: Boolean? = null

    /** Navigation-bar icon appearance override; null follows the host window. */
    var isAppearanceLightNavigationBars: Boolean? = null

    /**
     * Maximum content width; must be non-negative. A null value disables the limit.
     */
    var maxWidth: Int? = null
        set(value) {
            // require throws IllegalArgumentException, so a negative limit is rejected at
            // assignment and the old value is kept.
            require(value == null || value >= 0) { "Maximum width must be non-negative." }
            field = value
        }

    /**
     * Maximum content height; must be non-negative. A null value disables the limit.
     */
    var maxHeight: Int? = null
        set(value) {
            // Same rule as maxWidth: null disables the limit, and negatives throw.
            require(value == null || value >= 0) { "Maximum height must be non-negative." }
            field = value
        }

    /**
     * Controls whether a tap on the scrim can cancel the dialog. Defaults to true.
     *
     * External cancellation also requires [androidx.fragment.app.DialogFragment.isCancelable].
     */
    var cancelOnScrimClick: Boolean = true

    /**
     * Color of the fullscreen child behind the content.
     *
     * A null value leaves the scrim view without a background.
     */
    var scrimColor: Int? = Color.BLACK

    /**
     * Scrim alpha in the inclusive interval from 0 to 1. Defaults to 0.5.
     */
    var dimAmount: Float = 0.5f
        set(value) {
            // NaN fails the range check and is rejected too; BaseDialog still clamps when applying
            // it.
            require(value in 0f..1f) { "Dim amount must be between 0 and 1." }
            field = value
        }

    /** Content width; defaults to wrap content. */
    var contentWidth: DialogContentSize = DialogContentSize.WrapContent

    /** Content height; defaults to wrap content. */
    var contentHeight: DialogContentSize = DialogContentSize.WrapContent

    /** Content elevation in density-independent pixels. Defaults to 8. */
    var contentElevationDp: Float = 8f

    /**
     * Installs an enter animation factory.
     */
    fun enterAnimator(factory: (View) -> Animator) {
        // Same as assigning the property; a later call replaces an earlier factory, so configure
        // overrides applyDefaultConfig.
        this.enterAnimator = factory
    }

    /**
     * Installs an exit animation factory.
     */
    fun exitAnimator(factory: (View) -> Animator) {
        // Same rule as enterAnimator; a null property means dismissal happens without an exit
        // animation.
        this.exitAnimator = factory
    }
}
