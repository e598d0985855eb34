package com.ca.jalvabex.customer.app.main.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ca.jalvabex.customer.app.main.view.fragments.DianPingHomeFragment
import com.ca.jalvabex.customer.app.main.view.fragments.LocalLifeHomeFragment
import com.ca.jalvabex.customer.app.p_main.home.common.HomeRoute
import com.ca.jalvabex.model.common.AppModuleEnums

object MainV2FragmentFactory {

    /**
     * The when is exhaustive over AppModuleEnums, so a new module value fails compilation until it
     * gets a branch here. WM comes from HomeRoute; the other modules get a new instance on every
     * call.
     */
    fun create(type: AppModuleEnums): Fragment {
        return when (type) {
            AppModuleEnums.WM -> {
                HomeRoute.instance.homeFragment
            }
            AppModuleEnums.DIAN_PING -> {
                DianPingHomeFragment()
            }
            AppModuleEnums.LOCAL_LIFE -> {
                LocalLifeHomeFragment()
            }
            AppModuleEnums.FLASH_SALE -> {
                // No flash sale page or route in the tree: the 优惠 (deals) module shows the
                // local life deals home (生活优惠模块主页), as LOCAL_LIFE does
                LocalLifeHomeFragment()
            }
        }
    }

    /**
     * Whether a fragment the system restored under a tab's tag is the page that tab now shows: the
     * same fragment class as the one [create] made for it.
     */
    fun matchesRestoreKey(restored: Fragment, expected: Fragment): Boolean {
        return restored.javaClass == expected.javaClass
    }

    /**
     * This only queues removals on the given transaction, so the caller must commit it. Fragments
     * are found by each module's value used as a tag. Missing or not-added fragments are skipped.
     */
    fun removeAllFragment(fragmentManager: FragmentManager, transition: FragmentTransaction) {
        fragmentManager.findFragmentByTag(AppModuleEnums.WM.value)?.let {
            if (it.isAdded) {
                transition.remove(it)
            }
        }

        fragmentManager.findFragmentByTag(AppModuleEnums.DIAN_PING.value)?.let {
            if (it.isAdded) {
                transition.remove(it)
            }
        }

        fragmentManager.findFragmentByTag(AppModuleEnums.LOCAL_LIFE.value)?.let {
            if (it.isAdded) {
                transition.remove(it)
            }
        }

        fragmentManager.findFragmentByTag(AppModuleEnums.FLASH_SALE.value)?.let {
            if (it.isAdded) {
                transition.remove(it)
            }
        }
    }

}
