package com.ca.jalvabex.customer.app.p_order.common.ktx

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ca.jalvabex.common.ktx.asActivity

/**
 * The FragmentManager a view's dialogs belong to: the child manager of the fragment the view sits
 * in, or the activity's manager when it sits directly in a FragmentActivity (what androidx's
 * package-private FragmentManager.findFragmentManager(View) answers). Throws when the view is in
 * neither.
 */
fun View.findHostFragmentManager(): FragmentManager {
    val fragment = try {
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: IllegalStateException) {
        null
    }
    return fragment?.childFragmentManager
        ?: (context.asActivity() as? FragmentActivity)?.supportFragmentManager
        ?: throw IllegalStateException("View $this is not within a FragmentActivity or a Fragment")
}
