/*
 * Decides whether a view is really showing to the user. It checks, in order, that the host
 * activity is alive, that the view is attached with a visible window, that its lifecycle owner is
 * at least RESUMED, and that no ancestor is fully transparent. Only then does it test partial
 * on-screen visibility. The first failing check returns false.
 */
package com.ca.jalvabex.android.orders.common.views.behavior

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.isPartiallyVisible

object AdditionalOrderCountdownVisibility {
    fun isVisible(view: View): Boolean {
        // A context that does not resolve to an activity counts as not visible.
        val activity = view.context.asActivity() ?: return false
        if (activity.isFinishing || activity.isDestroyed) return false
        if (!view.isAttachedToWindow || view.windowVisibility != View.VISIBLE) return false
        val state = view.findViewTreeLifecycleOwner()?.lifecycle?.currentState
        if (state == null || !state.isAtLeast(Lifecycle.State.RESUMED)) return false
        // Any fully transparent ancestor hides the view.
        var ancestor: View? = view
        while (ancestor != null) {
            if (ancestor.alpha <= 0f) return false
            ancestor = (ancestor.parent as? View)
        }
        return view.isPartiallyVisible()
    }
}
