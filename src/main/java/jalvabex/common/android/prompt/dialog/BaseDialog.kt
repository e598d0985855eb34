package jalvabex.common.android.prompt.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import jalvabex.common.android.prompt.R

/**
 * A reusable fullscreen dialog that keeps the dimmed scrim separate from the content view.
 *
 * @param VB The view binding type defined by the content view.
 */
abstract class BaseDialog<VB : ViewBinding> @JvmOverloads constructor(
    private val dialogTheme: Int = R.style.prompt_dialog_no_title
) : AppCompatDialogFragment() {

    private var _binding: VB? = null
    protected val binding: VB
        get() = _binding
            ?: throw IllegalStateException("ViewBinding is only available during the dialog view lifecycle.")

    private var _scrimView: View? = null
    protected val scrimView: View
        get() = _scrimView
            ?: throw IllegalStateException("Scrim is only available during the dialog view lifecycle.")

    /**
     * Null means no caller override, so the scrim follows dialogConfig.cancelOnScrimClick; a set
     * value takes precedence over the config.
     */
    private var canceledOnTouchOutsideOverride: Boolean? = null

    private var contentEnterAnimator: Animator? = null
    private var contentExitAnimator: Animator? = null
    private var pendingEnterAnimationListener: View.OnLayoutChangeListener? = null
    private var isExitAnimationRunning: Boolean = false
    private var hasStartedEnterAnimation: Boolean = false
    /**
     * Built once per fragment instance on first read, which happens in onCreateView: defaults
     * first, then configure, so subclass values win.
     */
    protected val dialogConfig: DialogConfig by lazy {
        DialogConfig().also { config ->
            applyDefaultConfig(config)
            configure(config)
        }
    }

    /**
     * Returns the view binding for the dialog content.
     */
    val viewBinding: VB
        get() = binding

    /**
     * Creates the content view binding.
     */
    protected abstract fun createViewBinding(inflater: LayoutInflater): VB

    /**
     * Prepares the content view before it is inserted into the scrimmed dialog container.
     */
    protected open fun prepareContentView(contentView: View) {
        // Keep gestures away from the scrimmed background by default.
        contentView.isClickable = true
    }

    /**
     * Initializes the created dialog content.
     */
    protected abstract fun initView()

    /**
     * Applies default dialog configuration values before subclass overrides are applied.
     */
    protected open fun applyDefaultConfig(config: DialogConfig) = Unit

    /**
     * Applies subclass configuration after the defaults have been applied.
     */
    protected open fun configure(config: DialogConfig) = Unit

    /**
     * Hook for releasing content-view resources when the dialog view is destroyed.
     */
    protected open fun onClearContentView(contentView: View) = Unit

    /**
     * Configures the content view's layout parameters.
     */
    protected open fun configContentLayoutParams(params: FrameLayout.LayoutParams) = Unit

    /**
     * Creates the content layout parameters from the dialog config.
     */
    protected fun createContentLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            dialogConfig.contentWidth.toLayoutDimension(),
            dialogConfig.contentHeight.toLayoutDimension()
        ).apply(::configContentLayoutParams)
    }

    /**
     * Configures the dialog window for a fullscreen dimmed surface.
     */
    protected open fun configWindow(window: Window) {
        // The scrim view supplies the dim, so the window's own dim is cleared to avoid darkening
        // twice.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Reapplied on every start, so a dimAmount changed after the view was built still shows.
        scrimView.alpha = dialogConfig.dimAmount.coerceIn(0f, 1f)

        // Keep the scrim extending behind transparent system bars (androidx.core 1.12 has no
        // WindowCompat.enableEdgeToEdge(Window)).
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.FILL)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Runs after the edge-to-edge setup so the icon appearance chosen here is the last one applied.
        configureSystemBarAppearance(window)
    }

    /**
     * Restores the scrim cancellation override, or applies the dialog style on first creation.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set only on first creation; on recreation DialogFragment restores its own
        // saved style and theme.
        if (savedInstanceState == null) {
            // The visual scrim is a view built in onCreateView instead of the window dim.
            setStyle(STYLE_NO_TITLE, dialogTheme)
            return
        }

        // The flag key gates the value key: has=false restores null, while has=true with
        // value=false restores false.
        canceledOnTouchOutsideOverride =
            savedInstanceState.getBoolean(STATE_HAS_CANCELED_ON_TOUCH_OUTSIDE_OVERRIDE)
                .takeIf { it }
                ?.let { savedInstanceState.getBoolean(STATE_CANCELED_ON_TOUCH_OUTSIDE_OVERRIDE) }
    }

    /**
     * Saves the current scrim cancellation override into the fragment state bundle.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Two keys, because a Bundle boolean cannot hold null; the value written for null is
        // ignored on restore.
        outState.putBoolean(
            STATE_HAS_CANCELED_ON_TOUCH_OUTSIDE_OVERRIDE,
            canceledOnTouchOutsideOverride != null
        )
        outState.putBoolean(
            STATE_CANCELED_ON_TOUCH_OUTSIDE_OVERRIDE,
            canceledOnTouchOutsideOverride ?: false
        )
    }

    /**
     * Inflates the binding and builds the scrim-separated content hierarchy.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createViewBinding(inflater)
        // Order matters: createContentView reads scrimView, so the scrim must exist before the
        // container is built.
        _scrimView = createScrimView(requireContext())
        return createContentView(binding.root)
    }

    /**
     * Creates the framework dialog window whose visual scrim is managed by this fragment.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The callback sends cancellation through requestDismiss, so a configured exit animation
        // can run first.
        return AnimationAwareDialog(requireContext(), theme) {
            requestDismiss(DismissAction.CANCEL)
        }
    }

    /**
     * Initializes the dialog content after the view has been created.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Applies window configuration and starts the content enter animation when available.
     */
    final override fun onStart() {
        super.onStart()
        // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable, so the
        // fragment's cancelable flag is read first and reapplied afterwards.
        val cancelable = isCancelable
        requireDialog().apply {
            setCanceledOnTouchOutside(
                canceledOnTouchOutsideOverride ?: dialogConfig.cancelOnScrimClick
            )
            setCancelable(cancelable)
            // configWindow reads scrimView, so it must run after onCreateView; it runs again on
            // every start.
            window?.let(::configWindow)
        }

        // Runs once per view: hasStartedEnterAnimation stays set across stop and start until
        // onDestroyView clears it.
        startContentEnterAnimation()
    }

    /**
     * Stops content animations and releases the binding and scrim.
     */
    override fun onDestroyView() {
        // Animations are cleared before the subclass hook and before the references are dropped,
        // so no animator keeps driving a released view.
        val contentView = binding.root
        clearContentAnimations(contentView)
        onClearContentView(contentView)
        _scrimView = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Dismisses after an optional exit animation completes.
     */
    final override fun dismiss() {
        requestDismiss(DismissAction.DISMISS)
    }

    /**
     * Dismisses after an optional exit animation completes without requiring saved state.
     */
    final override fun dismissAllowingStateLoss() {
        requestDismiss(DismissAction.DISMISS_ALLOWING_STATE_LOSS)
    }

    /**
     * Stops internal animations before immediate dismissal.
     */
    final override fun dismissNow() {
        // Skips any exit animation; _binding may be null if no view was created.
        _binding?.root?.let(::clearContentAnimations)
        super.dismissNow()
    }

    /**
     * Controls whether a touch outside the content can cancel the dialog.
     *
     * `true` also makes the dialog cancelable. `false` turns external cancellation off even
     * when the dialog itself is cancelable.
     */
    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutsideOverride = cancel
        // Mirrors Dialog: true also makes the dialog cancelable, while false leaves isCancelable
        // unchanged.
        if (cancel) {
            isCancelable = true

        }
        // Before the dialog exists only the override is stored; onStart applies it later.
        dialog?.let { dialog ->
            // Dialog.setCanceledOnTouchOutside(true) also marks the dialog cancelable; restore the fragment's flag.
            val cancelable = isCancelable
            dialog.setCanceledOnTouchOutside(cancel)
            dialog.setCancelable(cancelable)
        }
    }

    /**
     * Creates the fullscreen scrim that cancels the dialog when tapped, if allowed.
     */
    private fun createScrimView(context: Context): View {
        return View(context).apply {
            // With a null scrimColor the scrim is invisible but still clickable, so it still takes
            // taps.
            background = dialogConfig.scrimColor?.let(::ColorDrawable)
            alpha = dialogConfig.dimAmount.coerceIn(0f, 1f)
            isClickable = true
            setOnClickListener {
                if (shouldCancelOnScrimClick()) {
                    dialog?.cancel()
                }
            }
        }
    }

    /**
     * Places the prepared content view above the scrim in normal traversal order.
     */
    private fun createContentView(contentView: View): View {
        prepareContentView(contentView)
        return DialogContainerLayout(
            requireContext(),
            contentView,
            dialogConfig.maxWidth,
            dialogConfig.maxHeight
        ).apply {
            setBackgroundColor(Color.TRANSPARENT)

            // Added before the content, so the scrim draws underneath and the content receives
            // touches first.
            addView(
                scrimView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )

            addView(contentView, createContentLayoutParams())
        }
    }

    /**
     * Applies the caller override only when the dialog is itself cancelable.
     */
    private fun shouldCancelOnScrimClick(): Boolean {
        // isCancelable false always wins: an override of true cannot cancel a non-cancelable
        // dialog.
        return isCancelable && (canceledOnTouchOutsideOverride ?: dialogConfig.cancelOnScrimClick)
    }

    private fun startContentEnterAnimation() {
        if (hasStartedEnterAnimation) {
            return
        }
        hasStartedEnterAnimation = true

        val animatorFactory = dialogConfig.enterAnimator ?: return
        val contentView = binding.root

        // Drop any pending or running enter animation before starting a new one.
        clearPendingEnterAnimation(contentView)
        contentEnterAnimator?.removeAllListeners()
        contentEnterAnimator?.cancel()

        // A laid-out view with zero height is treated as not yet sized and waits for a layout
        // pass.
        if (contentView.isLaidOut && contentView.height > 0) {
            startEnterAnimator(contentView, animatorFactory)
            return
        }

        // Keep size-dependent animations from starting before the content is laid out.
        val listener = object : View.OnLayoutChangeListener {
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
                // Removed before starting so the animator starts once, on the first layout change,
                // whatever the new size.
                view.removeOnLayoutChangeListener(this)
                pendingEnterAnimationListener = null
                startEnterAnimator(view, animatorFactory)
            }
        }
        pendingEnterAnimationListener = listener
        contentView.addOnLayoutChangeListener(listener)
    }

    private fun startEnterAnimator(
        contentView: View,
        animatorFactory: (View) -> Animator
    ) {
        contentEnterAnimator = animatorFactory(contentView).also(Animator::start)
    }

    /**
     * Runs the configured exit animator, or dismisses immediately when no animator is configured.
     */
    private fun requestDismiss(action: DismissAction) {
        // Ignore repeated requests while an exit animation is already running.
        if (isExitAnimationRunning) {
            return
        }

        // Without a laid-out content view and a showing dialog, no exit animation can run.
        val contentView = _binding?.root
        if (contentView == null || !contentView.isLaidOut || !isAdded || dialog?.isShowing != true) {
            performDismiss(action)
            return
        }

        val animatorFactory = dialogConfig.exitAnimator ?: run {
            performDismiss(action)
            return
        }
        // The enter animation is stopped first so it does not fight the exit animator over the
        // same view; listeners go before cancel so none reacts to it.
        clearPendingEnterAnimation(contentView)
        contentEnterAnimator?.removeAllListeners()
        contentEnterAnimator?.cancel()
        contentEnterAnimator = null

        // Set before start() so any request arriving during the animation is dropped by the guard
        // above.
        isExitAnimationRunning = true
        contentExitAnimator = animatorFactory(contentView).apply {
            addListener(object : AnimatorListenerAdapter() {
                private var didDismiss = false

                // cancel() also ends an animator, so an outside cancel still dismisses;
                // clearContentAnimations removes this listener first, so its cancel does not.
                override fun onAnimationEnd(animation: Animator) {
                    if (didDismiss) {
                        return
                    }
                    didDismiss = true
                    animation.removeListener(this)
                    // State is reset before dismissing so the guard does not block later requests.
                    contentExitAnimator = null
                    isExitAnimationRunning = false
                    performDismiss(action)
                }
            })
            start()
        }
    }

    /**
     * Executes the original dismissal operation after any exit animation has completed.
     */
    private fun performDismiss(action: DismissAction) {
        when (action) {
            // The super calls bypass the overrides, which would route back into requestDismiss.
            DismissAction.DISMISS -> super.dismiss()
            DismissAction.DISMISS_ALLOWING_STATE_LOSS -> super.dismissAllowingStateLoss()
            // Cancel the dialog directly when possible, otherwise dismiss the fragment.
            DismissAction.CANCEL -> {
                (dialog as? AnimationAwareDialog)?.cancelImmediately() ?: super.dismiss()
            }
        }
    }

    /**
     * Cancels pending and running enter and exit animations and resets the animation state.
     */
    private fun clearContentAnimations(contentView: View) {
        clearPendingEnterAnimation(contentView)
        contentEnterAnimator?.removeAllListeners()
        contentEnterAnimator?.cancel()
        contentEnterAnimator = null
        contentExitAnimator?.removeAllListeners()
        contentExitAnimator?.cancel()
        contentExitAnimator = null
        // Reset so a recreated view plays the enter animation again and a new dismissal is not
        // blocked.
        hasStartedEnterAnimation = false
        isExitAnimationRunning = false
    }

    private fun clearPendingEnterAnimation(contentView: View) {
        pendingEnterAnimationListener?.let(contentView::removeOnLayoutChangeListener)
        pendingEnterAnimationListener = null
    }

    /**
     * Applies the configured light system-bar appearance, falling back to the host activity's window.
     */
    private fun configureSystemBarAppearance(window: Window) {
        // Host window values are used only where the config leaves a bar appearance null; if
        // neither has one, the dialog's appearance is left as is.
        val hostController = requireActivity().window?.let { hostWindow ->
            WindowCompat.getInsetsController(hostWindow, hostWindow.decorView)
        }
        val dialogController = WindowCompat.getInsetsController(window, window.decorView)

        (dialogConfig.isAppearanceLightStatusBars
            ?: hostController?.isAppearanceLightStatusBars)?.let {
            dialogController.isAppearanceLightStatusBars = it
        }
        (dialogConfig.isAppearanceLightNavigationBars
            ?: hostController?.isAppearanceLightNavigationBars)?.let {
            dialogController.isAppearanceLightNavigationBars = it
        }
    }

    private companion object {
        /**
         * Prefixed with the class name to keep them apart from other keys in the same fragment
         * bundle.
         */
        const val STATE_CANCELED_ON_TOUCH_OUTSIDE_OVERRIDE =
            "BaseDialog.canceledOnTouchOutsideOverride"
        const val STATE_HAS_CANCELED_ON_TOUCH_OUTSIDE_OVERRIDE =
            "BaseDialog.hasCanceledOnTouchOutsideOverride"
    }

    private enum class DismissAction {
        DISMISS,
        DISMISS_ALLOWING_STATE_LOSS,
        CANCEL
    }
}
