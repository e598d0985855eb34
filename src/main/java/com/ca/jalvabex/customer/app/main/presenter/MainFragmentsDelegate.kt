/*
 * Switches the main screen's tab fragment inside R.id.main_container, using the names Home, Orders
 * and Account both to create fragments and as their fragment manager tags. A normal switch hides
 * the current tab's fragment and shows or adds the next one, so tab fragments keep their state.
 * With no current tab, everything is removed and the next tab is put in fresh. Changes are
 * committed with commitNow, so a following findFragmentByTag sees the result.
 */
package com.ca.jalvabex.customer.app.main.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.fragments.WMFragment
import com.ca.jalvabex.customer.app.mine_v3.view.MineFragment
import com.ca.jalvabex.customer.app.p_order.list.view.OrderFragment

object MainFragmentsDelegate {


    fun changeMainPageFragment(
        fragmentManager: FragmentManager,
        currentTab: String?,
        nextTab: String,
    ) {

        fragmentManager.beginTransaction().apply {
            if (null == currentTab) {
                // 全部删除的时候，没有选中的tag，这个时候无法hide上一个的fragment，需要整体重置一下。
                removeAllFragments(fragmentManager, this)
                // An unknown nextTab gives null, so the removals are still committed but nothing
                // is put in the container.
                createFragment(nextTab)?.apply {
                    replace(R.id.main_container, this, nextTab)
                }
                commitNow()
                return
            }

            fragmentManager.findFragmentByTag(currentTab)?.apply {
                if (isAdded) {
                    hide(this)
                }
            }
            // 找不到的话做一次新的创建
            (fragmentManager.findFragmentByTag(nextTab) ?: createFragment(nextTab))?.let { current ->
                if (current.isAdded) {
                    // 已经加入过了的话，显示出来
                    show(current)
                } else {
                    add(R.id.main_container, current, nextTab)
                }
            }
            // 这里启用立即执行
            commitNow()
        }
    }

    /**
     * Maps a tab name to a new fragment instance; any other string returns null.
     */
    fun createFragment(tab: String): Fragment? {

        val fragment =
            when (tab) {
                "Home" -> WMFragment()
                "Orders" -> OrderFragment()
                "Account" -> MineFragment()
                else -> null
            }

        return fragment
    }


    /**
     * Only queues removals on the given transaction, and only for the three known tags, skipping
     * fragments that are not added; the caller must commit.
     */
    fun removeAllFragments(fragmentManager: FragmentManager, transition: FragmentTransaction) {
        val homeFragment = fragmentManager.findFragmentByTag(
            "Home",
        )?.let { current ->
            // 确保是被添加过的
            if (current.isAdded) current else null
        }
        homeFragment?.apply {
            transition.remove(homeFragment)
        }

        val ordersFragment = fragmentManager.findFragmentByTag(
            "Orders",
        )?.let { current ->
            // 确保是被添加过的
            if (current.isAdded) current else null
        }
        ordersFragment?.apply {
            transition.remove(ordersFragment)
        }

        val mineFragment = fragmentManager.findFragmentByTag(
            "Account",
        )?.let { current ->
            if (current.isAdded) current else null
        }
        mineFragment?.apply {
            transition.remove(mineFragment)
        }
    }

}
