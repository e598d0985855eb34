/*
 * Adapts a FragmentActivity to the hybrid core's window contract. The same activity serves as
 * lifecycle owner, activity and window, finishing the page finishes the activity, and there is no
 * fragment. When the core reports that the page has loaded, the call is forwarded to the
 * overridable onPageLoadComplete hook.
 */
package ca.jalvabex.android.web_frame.instrumentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.window.WindowDelegate

/**
 * Instrumentation of a hybrid page shown as an activity.
 */
open class ActivityHybridInstrumentation(private val activity: FragmentActivity) :
    HybridCoreInstrumentation() {

    /**
     * Kept in a field so that getWindowDelegate hands out the same object on every call.
     */
    private val windowDelegate = object : WindowDelegate<FragmentActivity> {
        override fun getLifecycleOwner(): LifecycleOwner = this@ActivityHybridInstrumentation.activity

        override fun pageLoadComplete() {
            onPageLoadComplete()
        }

        override fun getActivity(): FragmentActivity = this@ActivityHybridInstrumentation.activity

        override fun getWindow(): FragmentActivity = this@ActivityHybridInstrumentation.activity

        override fun finish() {
            this@ActivityHybridInstrumentation.activity.finish()
        }

        override fun getFragment(): Fragment? = null
    }

    override fun getWindowDelegate(): WindowDelegate<*> = windowDelegate

    /**
     * Hook for subclasses; the page itself needs nothing when loading ends.
     */
    protected open fun onPageLoadComplete() = Unit
}
