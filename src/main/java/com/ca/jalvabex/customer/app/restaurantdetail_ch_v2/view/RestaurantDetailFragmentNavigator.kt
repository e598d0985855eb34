/*
 * Manages the tab fragments inside one container of the restaurant detail screen, plus the
 * shop-cart overlays and dialogs that were restored with the activity. Tab switches hide the other
 * fragments in the container and cap them at STARTED. They show or add the target fragment, raise
 * it to RESUMED and make it the primary navigation fragment. getCurrentFragment later reads that
 * mark back. Each fragment is tagged by tab and, for ORDER, by shipping type, which is how
 * existing fragments are found and reused.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailFragmentTag
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailTab

/**
 * 餐厅详情 tab 级 Fragment 导航器，负责 Fragment 的创建、显示/隐藏、主导航 Fragment 标记，
 * ShopCart 弹层 Dialog 及恢复后残留 Dialog 的关闭，以及 tab 转 Fragment tag。
 */
internal class RestaurantDetailFragmentNavigator(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
    private val fragmentFactory: (RestaurantDetailTab, RestaurantFragmentArguments) -> Fragment
) {
    /**
     * Returns the primary navigation fragment only while it belongs to this container, is added
     * and is visible; otherwise null, even if a primary fragment is set.
     */
    fun getCurrentFragment(): Fragment? {
        val primaryNavigationFragment = fragmentManager.primaryNavigationFragment ?: return null
        return primaryNavigationFragment.takeIf {
            it.id == containerId && it.isAdded && !it.isHidden
        }
    }

    /**
     * 展示目标 tab Fragment，已存在时复用并隐藏其他 tab。
     */
    fun showTargetFragment(
        tab: RestaurantDetailTab,
        arguments: RestaurantFragmentArguments
    ) {
        // Committing after state is saved throws, so the switch is silently dropped rather than
        // deferred.
        if (fragmentManager.isStateSaved) return
        val tag = getRestaurantFragmentTag(tab, arguments.shippingType)
        // Reuse is keyed on container plus tag, so the factory runs only when no match exists. For
        // ORDER the tag varies with shippingType, so a new shipping type gets its own fragment.
        val targetFragment = fragmentManager.fragments
            .firstOrNull { it.id == containerId && it.tag == tag }
            ?: fragmentFactory(tab, arguments)
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        // Every other added fragment in the container is hidden and held at STARTED, leaving the
        // target as the only RESUMED tab.
        fragmentManager.fragments.forEach {
            if (it.id == containerId && it.isAdded && it != targetFragment) {
                transaction.hide(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
        }
        // A reused fragment is only shown; a new one is added with its tag so the lookup above
        // finds it next time.
        if (targetFragment.isAdded) {
            transaction.show(targetFragment)
        } else {
            transaction.add(containerId, targetFragment, tag)
        }
        transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
        transaction.setPrimaryNavigationFragment(targetFragment)
        // commitNow applies the change before returning, so getCurrentFragment sees the new
        // primary fragment at once.
        transaction.commitNow()
    }

    /**
     * order 类型会随 shippingType 变化 replace 容器内现有 Fragment，然后手动标记为主导航 Fragment。
     */
    fun replaceToOrderFragment(arguments: RestaurantFragmentArguments) {
        if (fragmentManager.isStateSaved) return
        val tab = RestaurantDetailTab.ORDER
        val tag = getRestaurantFragmentTag(tab, arguments.shippingType)
        val targetFragment = fragmentFactory(tab, arguments)
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        // replace removes every fragment in the container, including cached REVIEW and MERCHANT
        // tabs. Those are built again by the factory on the next showTargetFragment.
        transaction.replace(containerId, targetFragment, tag)
        transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
        transaction.setPrimaryNavigationFragment(targetFragment)
        transaction.commitNow()
    }

    /**
     * 关闭正在显示的 ShopCart 弹层 Dialog，返回是否有弹层被关闭。
     */
    fun dismissShopCartOverlayIfShowing(): Boolean {
        // topUpTag is checked before miniShopCart and only the first DialogFragment found is
        // dismissed. A tag bound to a non-dialog fragment counts as absent.
        val dialog = fragmentManager.findFragmentByTag("topUpTag") as? DialogFragment
            ?: fragmentManager.findFragmentByTag("miniShopCart") as? DialogFragment
            ?: return false
        dialog.dismissAllowingStateLoss()
        return true
    }

    private fun getRestaurantFragmentTag(tab: RestaurantDetailTab, shippingType: Int): String {
        return when (tab) {
            RestaurantDetailTab.ORDER -> {
                // Example: shippingType 12 gives the SHARED_DELIVERY tag plus "_12" and 13 gives
                // it plus "_13", so the two never share a fragment. Values such as 1 fall through
                // to DELIVER.
                when (shippingType) {
                    0 -> RestaurantDetailFragmentTag.BY_ONESELF.tag
                    99 -> RestaurantDetailFragmentTag.GROUP_PURCHASE.tag
                    12,
                    13 -> {
                        RestaurantDetailFragmentTag.SHARED_DELIVERY.tag + "_$shippingType"
                    }

                    else -> RestaurantDetailFragmentTag.DELIVER.tag
                }
            }

            RestaurantDetailTab.REVIEW -> RestaurantDetailFragmentTag.EVALUATE.tag
            RestaurantDetailTab.MERCHANT -> RestaurantDetailFragmentTag.MERCHANT.tag
        }
    }

    /**
     * Activity 被恢复时，关闭 fragmentManager 中恢复出来的 Dialog。
     */
    fun dismissRestoredRestaurantDialogs(fragmentManager: FragmentManager, isActivityRestored: Boolean) {
        // Works on the fragmentManager passed in, which shadows the constructor field, so the
        // caller decides which manager is cleaned.
        findRestoredRestaurantDialogs(fragmentManager.fragments, isActivityRestored).forEach {
            it.dismissAllowingStateLoss()
        }
    }

    /**
     * Activity 被恢复时返回其中所有的 DialogFragment，否则返回空列表。
     */
    fun findRestoredRestaurantDialogs(
        fragments: List<Fragment>,
        isActivityRestored: Boolean
    ): List<DialogFragment> {
        // No tag or type filtering is applied: when restored, every DialogFragment in the list is
        // returned.
        if (!isActivityRestored) return emptyList()
        return fragments.filterIsInstance<DialogFragment>()
    }

}
