package com.ca.jalvabex.android.orders.complete.view.widgets

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ca.jalvabex.common.ktx.asActivity

/**
 * The fragment manager a dialog opened from this view belongs to: the child manager of the
 * fragment holding the view, or, for a view placed directly in an activity (the pay-success
 * pages), the activity's manager. Null when the view is in neither (then no dialog is shown).
 */
internal fun View.hostFragmentManager(): FragmentManager? {
    val fragment = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
    if (fragment != null && fragment.isAdded) return fragment.childFragmentManager
    return (context.asActivity() as? FragmentActivity)?.supportFragmentManager
}
