package com.jalvabex.ca.permission.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Headless fragment that FTPermissionManager adds to the caller's FragmentManager, to reach the
 * activity and the lifecycle behind it.
 */
class PermissionHostFragment : Fragment() {

    companion object {
        private const val TAG = "ft_permission_host"

        fun get(fragmentManager: FragmentManager): PermissionHostFragment {
            val existing = fragmentManager.findFragmentByTag(TAG)
            if (existing is PermissionHostFragment) {
                return existing
            }
            val fragment = PermissionHostFragment()
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
            return fragment
        }
    }
}
