/*
 * Returns its captured fragment on every call, with no lookup or copy.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import androidx.fragment.app.Fragment

private class FragmentProducer5(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
