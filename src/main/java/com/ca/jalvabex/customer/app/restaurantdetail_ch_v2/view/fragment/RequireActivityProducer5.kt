/*
 * Returns the host activity through requireActivity, so invoking it before attachment or after
 * detachment throws IllegalStateException.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class RequireActivityProducer5(val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
