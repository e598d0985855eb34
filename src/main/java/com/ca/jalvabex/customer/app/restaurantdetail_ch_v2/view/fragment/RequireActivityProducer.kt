/*
 * Defers fragment.requireActivity() into a () -> FragmentActivity. Invoking it while the fragment
 * is detached throws.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityProducer(
  private val fragment: Fragment
) : () -> FragmentActivity {
  override fun invoke(): FragmentActivity = fragment.requireActivity()
}
