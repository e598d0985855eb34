/*
 * Sends notification-prompt analytics events through AnalyticsManager.getGrowingIOServer().event,
 * with no state kept between calls. Each public function builds a fresh JSONObject, fills it with
 * fields converted to strings, and sends it under a fixed private event name declared just above
 * that function. The page and channel constants are the values callers pass as page and channel,
 * though nothing checks them. The three Push functions send deviceType and pageType, the icon open
 * and close functions send channelType and eventSource, and the TurnOnNotifPopup functions send an
 * empty object.
 */
package com.ca.jalvabex.customer.app.mainv2.view.notification

import ca.jalvabex.android.analytics.AnalyticsManager

import org.json.JSONObject

/**
 * 类描述：系统推送弹窗和消息列表弹窗的页面浏览，
 */
object NotificationShowViewTrackUtil {
    //存在页面
    /**
     * 1:订单列表页
     * 2:中心页
     * 3:订单详情页
     * 7:支付成功页
     */
    const val NOTIFICATION_SHOW_PAGE_ORDER_LIST = 1
    const val NOTIFICATION_SHOW_PAGE_CENTER = 2
    const val NOTIFICATION_SHOW_PAGE_ORDER_DETAIL = 3
    const val NOTIFICATION_SHOW_PAGE_PAY_SUCCESS = 7

    /**
     * 消息引导弹窗的渠道
     * 0:系统推送
     * 1:微信
     * 2:email
     * 3:社区活动提醒
     */
    const val NOTIFICATION_CHANNEL_TYPE_SYSTEM = 0
    const val NOTIFICATION_CHANNEL_TYPE_WECHAT = 1
    const val NOTIFICATION_CHANNEL_TYPE_EMAIL = 2
    const val NOTIFICATION_CHANNEL_TYPE_COMMUNITY_ACTIVITY = 3


    /**
     * Event name for the push prompt view; the click and close functions send the same two fields
     * under their own names.
     */
    private const val SYSTEM_NOTIFICATION_PUSH_VIEW = "PushView"

    /**
     * 系统推送处列表入口确认通知
     */
    fun systemNotificationPushView(page: Int) {
        val jsonObject = JSONObject()
        // deviceType is always the fixed string "0" in the three Push events.
        jsonObject.put("deviceType", "0")
        // The page is sent as text, e.g. NOTIFICATION_SHOW_PAGE_PAY_SUCCESS (7) becomes "7"; any
        // Int is accepted.
        jsonObject.put("pageType", page.toString())
        AnalyticsManager.getGrowingIOServer().event(SYSTEM_NOTIFICATION_PUSH_VIEW, jsonObject)
    }

    private const val SYSTEM_NOTIFICATION_PUSH_CLICK_SUCCESS = "PushClick"

    /**
     * 系统推送处列表入、订单详情页、支付成功页Import弹窗页面浏览
     */
    fun systemNotificationPushClickSuccess(page: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("deviceType", "0")
        jsonObject.put("pageType", page.toString())
        AnalyticsManager.getGrowingIOServer().event(SYSTEM_NOTIFICATION_PUSH_CLICK_SUCCESS, jsonObject)
    }

    private const val SYSTEM_NOTIFICATION_PUSH_CLOSE = "PushClose"

    /**
     * 系统推送处列表入口取消通知
     */
    fun systemNotificationPushViewClose(page: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("deviceType", "0")
        jsonObject.put("pageType", page.toString())
        AnalyticsManager.getGrowingIOServer().event(SYSTEM_NOTIFICATION_PUSH_CLOSE, jsonObject)
    }

    private const val TRACK_EVENT_KEY_OPEN = "OpenIconClick"

    /**
     * 通知欢迎弹窗页面浏览
     */
    fun notificationViewClick(channel: Int,
                              page: Int) {
        val jsonObject = JSONObject()
        // channelType takes one of the NOTIFICATION_CHANNEL_TYPE values, e.g. email gives "2".
        jsonObject.put("channelType", channel.toString())
        // Here the page number goes under eventSource, not pageType as in the Push events, so the
        // same page constant lands in a different field.
        jsonObject.put("eventSource", page.toString())
        AnalyticsManager.getGrowingIOServer().event(TRACK_EVENT_KEY_OPEN, jsonObject)
    }

    private const val TRACK_EVENT_KEY_CLOSE = "CloseIconClick"

    /**
     *通知欢迎弹窗页面关闭浏览
     */
    fun notificationViewCloseClick(channel: Int,
                                   page: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("channelType", channel.toString())
        jsonObject.put("eventSource", page.toString())

        AnalyticsManager.getGrowingIOServer().event(TRACK_EVENT_KEY_CLOSE, jsonObject)
    }


    private const val TURN_ON_NOTIFICATION_POPUP_VIEW = "TurnOnNotifPopupView"

    /**
     * 系统通知引导弹窗 页面浏览
     */
    fun turnOnNotificationPopupView() {
        // An empty object is still passed, so this event carries no properties; the click and
        // close popup events below do the same.
        val jsonObject = JSONObject()
        AnalyticsManager.getGrowingIOServer().event(TURN_ON_NOTIFICATION_POPUP_VIEW, jsonObject)
    }

    /**
     * 点击弹窗跳转系统弹窗事件TurnOnNotifPopupClick
     */
    private const val TURN_ON_NOTIFICATION_POPUP_CLICK = "TurnOnNotifPopupClick"
    fun turnOnNotificationPopupClick() {
        val jsonObject = JSONObject()
        AnalyticsManager.getGrowingIOServer().event(TURN_ON_NOTIFICATION_POPUP_CLICK, jsonObject)

    }

    /**
     * 点击X图标TurnOnNotifPopupClose
     */
    private const val TURN_ON_NOTIFICATION_POPUP_CLOSE = "TurnOnNotifPopupClose"
    fun turnOnNotificaitonPopupClose() {
        val jsonObject = JSONObject()
        AnalyticsManager.getGrowingIOServer().event(TURN_ON_NOTIFICATION_POPUP_CLOSE, jsonObject)
    }

}
