/*
 * Base for bottom dialog fragments that use a view binding and the plain BaseViewModel. A
 * BottomDialogWindowDelegate is built and bound once the view exists, and it configures the dialog
 * window on each start. The delegate is released when the view is destroyed. Subclasses set the
 * content height, keyboard avoidance, the inset view and extra window settings through open hooks.
 */
package ca.jalvabex.common.base.mvvm.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel
import ca.jalvabex.common.base.view.BottomDialogWindowDelegate

/**
 * Description: 使用ViewBinding的底部弹窗DialogFragment的基类
 *
 */
abstract class KTXSupportMVVMBottomDialogFragment<V : ViewBinding> :
    KTXSupportMVVMDialogFragment<V, BaseViewModel>() {
    /**
     * Set only between onViewCreated and onDestroyView, and null otherwise, so the onStart call is
     * skipped whenever no view exists.
     */
    private var bottomWindowDelegate: BottomDialogWindowDelegate? = null

    // Bottom dialogs keep no state of their own beyond the view; they get the plain model,
    // scoped to the fragment.
    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[BaseViewModel::class.java]

    protected open fun getDialogInsetsView(): View = requireView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomWindowDelegate = BottomDialogWindowDelegate(
            contentView = getDialogInsetsView(),
            windowProvider = { dialog?.window },
            contentHeightProvider = ::getDialogContentHeight,
            avoidIme = isImeAvoidanceEnabled()
        ).also { it.bind() }
    }

    override fun onStart() {
        super.onStart()
        bottomWindowDelegate?.configureWindow()
        // Runs after the delegate's own setup, so a subclass's window changes are applied last.
        dialog?.window?.let { onConfigureBottomDialogWindow(it) }
    }

    override fun onDestroyView() {
        bottomWindowDelegate?.release()
        // Cleared before super.onDestroyView so a recreated view gets a freshly bound delegate.
        bottomWindowDelegate = null
        super.onDestroyView()
    }

    protected open fun getDialogContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    protected open fun isImeAvoidanceEnabled(): Boolean = false

    protected open fun onConfigureBottomDialogWindow(window: Window) = Unit
}
