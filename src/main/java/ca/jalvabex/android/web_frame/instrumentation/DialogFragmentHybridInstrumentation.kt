package ca.jalvabex.android.web_frame.instrumentation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.window.WindowDelegate

/**
 * Instrumentation of a hybrid page shown in a dialog fragment. Finishing the page dismisses the
 * dialog, not the activity under it.
 */
open class DialogFragmentHybridInstrumentation(private val dialogFragment: DialogFragment) :
    HybridCoreInstrumentation() {

    private val windowDelegate = object : WindowDelegate<DialogFragment> {
        override fun getLifecycleOwner(): LifecycleOwner = dialogFragment

        override fun pageLoadComplete() {
            onPageLoadComplete()
        }

        override fun getActivity(): FragmentActivity = dialogFragment.requireActivity()

        override fun getWindow(): DialogFragment = dialogFragment

        override fun finish() {
            dialogFragment.dismissAllowingStateLoss()
        }

        override fun getFragment(): Fragment = dialogFragment
    }

    override fun getWindowDelegate(): WindowDelegate<*> = windowDelegate

    /**
     * Hook for subclasses; the dialog itself needs nothing when loading ends.
     */
    protected open fun onPageLoadComplete() = Unit
}
