/*
 * Handles back presses for GoodsDetailV2Activity by closing the topmost overlay first. A shown
 * top-up dialog is dismissed first, otherwise a shown mini shop cart, and the activity finishes
 * only when neither is open.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import androidx.activity.OnBackPressedCallback

class GoodsDetailV2BackPressedCallback(private val activity: GoodsDetailV2Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.topUpDialogManager.hasDisplayTopUpDiaglog(activity.supportFragmentManager)) {
            activity.topUpDialogManager.dismissTopUpDialog(activity.supportFragmentManager)
        } else if (activity.supportFragmentManager.hasDisplayMiniShopCart()) {
            activity.supportFragmentManager.dismissMiniShopCart()
        } else {
            activity.finishActivity()
        }
    }
}
