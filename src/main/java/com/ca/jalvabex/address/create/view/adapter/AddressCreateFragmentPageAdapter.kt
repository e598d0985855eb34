/*
 * Feeds ViewPager2 a fixed list of fragments that are already built. Position indexes the list
 * directly, so the list order must match the indexes in AddressDetailFragmentIndex.
 */
package com.ca.jalvabex.address.create.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the create-address screen, in the order given.
 */
class AddressCreateFragmentPageAdapter(
    activity: FragmentActivity,
    private val fragmentList: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
