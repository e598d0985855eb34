package com.ca.jalvabex.customer.app.p_restaurant.listpage.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter of the restaurant list pages: one page per given fragment, or, once useFactory
 * is called, pages built on demand by the factory (count, fragment and stable id per position).
 */
class RestaurantsListFragmentViewPagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>,
) : FragmentStateAdapter(activity) {

    private var itemCountFactory: (() -> Int)? = null
    private var fragmentFactory: ((Int) -> Fragment)? = null
    private var itemIdFactory: ((Int) -> Long)? = null

    fun useFactory(itemCount: () -> Int, fragmentFactory: (Int) -> Fragment, itemId: (Int) -> Long) {
        this.itemCountFactory = itemCount
        this.fragmentFactory = fragmentFactory
        this.itemIdFactory = itemId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemCountFactory?.invoke() ?: fragments.size

    override fun createFragment(position: Int): Fragment =
        fragmentFactory?.invoke(position) ?: fragments[position]

    override fun getItemId(position: Int): Long =
        itemIdFactory?.invoke(position) ?: super.getItemId(position)

    override fun containsItem(itemId: Long): Boolean {
        val idOf = itemIdFactory ?: return super.containsItem(itemId)
        return (0 until itemCount).any { idOf(it) == itemId }
    }
}
