package com.ca.jalvabex.android.vip.manager.track

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.common.utils.UserInfoHolder
import org.json.JSONObject

/**
 * Events of the membership management page's cancel flow, sent through the GrowingIO server like
 * the member centre's events. The event names are this project's own (the original names are not
 * in the project); each carries the user id and the membership type the page was opened for.
 */
object VipManagerTrackUtil {

    /** Tap on "cancel subscription" on the management page. */
    private const val VIP_MANAGER_CLOSE_SUBSCRIBE_CLICK = "VipManagerCloseSubscribeClick"

    /** Confirmation in the cancel-subscription dialog. */
    private const val VIP_MANAGER_CLOSE_SUBSCRIBE_CONFIRM = "VipManagerCloseSubscribeConfirm"

    fun reportCloseSubscribeClick(vipType: String?) {
        report(VIP_MANAGER_CLOSE_SUBSCRIBE_CLICK, vipType)
    }

    fun reportCloseSubscribeDialogConfirm(vipType: String?) {
        report(VIP_MANAGER_CLOSE_SUBSCRIBE_CONFIRM, vipType)
    }

    private fun report(event: String, vipType: String?) {
        val json = JSONObject()
        json.put("UserId", UserInfoHolder.getmInstance().userId)
        json.put("vipType", vipType ?: "")
        AnalyticsManager.getGrowingIOServer().event(event, json)
    }
}
