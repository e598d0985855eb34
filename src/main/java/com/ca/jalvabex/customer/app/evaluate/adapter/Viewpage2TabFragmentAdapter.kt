/*
 * Feeds ViewPager2 from Fragments built beforehand: the page count is the list size, and each
 * position returns the list's Fragment at that index.
 */
package com.ca.jalvabex.customer.app.evaluate.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的标签页 adapter：每页一个已建好的 Fragment，顺序与标签一致
 */
class Viewpage2TabFragmentAdapter(
    activity: FragmentActivity,
    private val fragmentList: List<Fragment>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
