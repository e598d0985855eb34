/*
 * Opens and closes the mini shop cart as a fragment tagged MINI_SHOP_CART_TAG on a
 * FragmentManager. show validates the page data, packs it into a Bundle and hands the callbacks to
 * the fragment. The helper lookups find the fragment again by tag, so later calls can tell whether
 * it is shown or close it.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

const val MINI_SHOP_CART_TAG = "miniShopCart"

fun FragmentManager.show(
    pageData: MiniShopCartPageData,
    containerId: Int,
    dismissBlock: (() -> Unit)? = null,
    showBlock: (() -> Unit)? = null,
    topUpDialogShowCallback: ((String) -> Unit)? = null
) {

    // A destroyed manager is left alone, and no callback runs.
    if (isDestroyed) return

    // A second call while the cart is shown acts as a toggle and closes it
    if (hasDisplayMiniShopCart()) {
        dismissMiniShopCart()
        return
    }

    // Nothing is shown when there is no cart or its cardItems are null or empty, and no callback
    // runs.
    val minShopCartData = pageData.minShopCartData ?: return
    val cardItems = minShopCartData.cardItems
    if (cardItems.isNullOrEmpty()) {
        return
    }

    val miniShopCartDialog = MiniShopCartDialogFragment()

    // These keys are what the fragment reads its arguments by. The top-up model is stored under
    // consolidationId rather than its field name.
    miniShopCartDialog.arguments = bundleOf(
        "pursuitSessionId" to pageData.pursuitSessionId,
        "cartId" to pageData.cartId,
        "shopCartData" to minShopCartData,
        "sn" to pageData.sn,
        "rTraceId" to pageData.rTraceId,
        "restaurantId" to pageData.restaurantId,
        "shippingType" to pageData.shippingType,
        "consolidationId" to pageData.consolidationGoodsList,
        "showType" to pageData.showType,
        "schoolMealsInstitutionId" to pageData.schoolMealsInstitutionId,
    )

    miniShopCartDialog.bindCallbacks(topUpDialogShowCallback)
    miniShopCartDialog.bindDisplayCallbacks(this@show,dismissBlock, showBlock)
    miniShopCartDialog.showAllowingStateLoss(
        this@show,
        containerId,
        MINI_SHOP_CART_TAG
    )

}

fun FragmentManager.findMiniShopCartFragment(): MiniShopCartDialogFragment? {
    return findFragmentByTag(MINI_SHOP_CART_TAG) as? MiniShopCartDialogFragment
}

fun FragmentManager.hasDisplayMiniShopCart(): Boolean {
    val miniShopCartFragment = findMiniShopCartFragment()
    // A fragment found by tag but not added counts as not shown.
    return miniShopCartFragment != null && miniShopCartFragment.isAdded
}

fun FragmentManager.dismissMiniShopCart() {
    val miniShopCartFragment = findMiniShopCartFragment()
    miniShopCartFragment?.dismissAllowingStateLoss()
}
