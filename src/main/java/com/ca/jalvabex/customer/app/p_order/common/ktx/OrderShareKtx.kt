package com.ca.jalvabex.customer.app.p_order.common.ktx

import androidx.fragment.app.Fragment

import ca.jalvabex.common.ui.R

import com.ca.jalvabex.model.order.list.OrderBannerShareBean

/**
 * Sharing of the order list's activity banner from a fragment: the shared activity-share helpers
 * of ca.jalvabex.common.ui.share with the order pages' success tips. Nothing happens once the
 * fragment has left its Activity.
 */
fun shareMiniProgram(data: OrderBannerShareBean, fragment: Fragment) {
    val activity = fragment.activity ?: return
    ca.jalvabex.common.ui.share.shareMiniProgram(data, activity, activity.getString(R.string.ui_share_success))
}

/**
 * Shares the banner to WeChat as a web page.
 */
fun shareWx(data: OrderBannerShareBean, fragment: Fragment) {
    val activity = fragment.activity ?: return
    ca.jalvabex.common.ui.share.shareWxWebPage(data, activity, activity.getString(R.string.ui_share_success))
}

/**
 * The share panel, for when WeChat is not installed; copying the link shows a tip.
 */
fun showShareDialog(data: OrderBannerShareBean, fragment: Fragment) {
    val activity = fragment.activity ?: return
    ca.jalvabex.common.ui.share.showShareDialog(data, activity, activity.getString(R.string.ui_share_copied_link), null)
}
