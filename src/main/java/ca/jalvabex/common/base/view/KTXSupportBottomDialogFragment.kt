/*
 * Base for dialog fragments anchored to the bottom of the screen, with window setup handed to a
 * BottomDialogWindowDelegate. The delegate is built and bound in onViewCreated, asked to configure
 * the window when the base class sets up window attributes, and released in onDestroyView. If
 * window attributes are set while no view exists, the delegate is null and only the subclass hook
 * runs.
 */
package ca.jalvabex.common.base.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.viewbinding.ViewBinding

import ca.jalvabex.common.base.presenter.BasePresenter

abstract class KTXSupportBottomDialogFragment<V : ViewBinding, P : BasePresenter<*>>
    : KTXSupportBaseDialogFragment<V, P>() {

    private var bottomWindowDelegate: BottomDialogWindowDelegate? = null

    /**
     * The default is the fragment root; requireView throws when there is no view, so this is only
     * valid from onViewCreated until onDestroyView.
     */
    protected open fun getDialogInsetsView(): View = requireView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window and the height are passed as lambdas, so the delegate reads them when it
        // needs them rather than once here.
        val delegate = BottomDialogWindowDelegate(
            contentView = getDialogInsetsView(),
            windowProvider = { dialog?.window },
            contentHeightProvider = { getDialogContentHeight() },
            avoidIme = isImeAvoidanceEnabled()
        )
        delegate.bind()
        bottomWindowDelegate = delegate
    }

    override fun initDialogWindowAttributes(dialog: Dialog?) {
        super.initDialogWindowAttributes(dialog)
        bottomWindowDelegate?.configureWindow()
        dialog?.window?.let { window ->
            onConfigureBottomDialogWindow(window)
        }
    }

    override fun onDestroyView() {
        // The delegate is released and cleared before super, so a later window setup call finds it
        // null.
        bottomWindowDelegate?.release()
        bottomWindowDelegate = null
        super.onDestroyView()
    }

    protected open fun getDialogContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    protected open fun onConfigureBottomDialogWindow(window: Window) {}

    protected open fun isImeAvoidanceEnabled(): Boolean = false
}
