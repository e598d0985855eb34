/*
 * Sends analytics events and error reports for the app rating flow. appRateTrack builds a
 * parameter map with the scene and, only when one is given, the type, then sends it as a GrowingIO
 * event. rateToStoreSentryCatch formats the failure details into one message and reports it to
 * SentryMetrics under a fixed module and key.
 */
package com.ca.jalvabex.customer.app.p_rate

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.metrics.SentryMetrics

/**
 * @desc:应用评价打点
 **/
class AppRateTrackUtil {

    companion object {
        const val RATING_POPUP_VIEW = "RatingPopupView"//评分弹窗曝光按钮
        const val NEXT_TIME_CLICK = "NextTimeClick"//下次再说打点事件
        const val GO_NOW_CLICK = "GoNowClick"//立即评分按钮打点事件

        const val JUMP_TO_APP_STORE_POPUP_VIEW = "JumpToAppStorePopupView"//跳转商店弹窗展示次数

        /**
         * Values for the scene parameter of appRateTrack.
         */
        const val APP_RATE_SCENE_HOME = "0"//首页场景
        const val APP_RATE_SCENE_EVALUATE_SUCCESS = "1"//订单评价成功后页面时

        /**
         * Values for the type parameter of appRateTrack.
         */
        const val APP_RATE_CONFIRM_TYPE_FEEDBACK = "0"//意见反馈
        const val APP_RATE_CONFIRM_TYPE_GO_STORE = "1"//前往商店

        /**
         * appRateTrack(GO_NOW_CLICK) with defaults sends {scene=0}. Passing a type adds a type
         * key; without one the key is left out rather than sent as null, because the map values
         * are non-null Any.
         */
        fun appRateTrack(eventKey: String, scene: String = APP_RATE_SCENE_HOME, type: String? = null) {
            val params = if (type == null) {
                mutableMapOf<String, Any>("scene" to scene)
            } else {
                mutableMapOf<String, Any>("scene" to scene, "type" to type)
            }
            AnalyticsManager.getGrowingIOServer().event(
                    AnalyticsEvent.create(eventKey, params)
            )
        }

        private const val SENTRY_MODULE = "APP_RATE_TO_STORE"
        private const val SENTRY_EVENT_KEY = "start_app_store_error"

        /**
         * 记录跳转评分商店失败的信息
         * @param desc:跳转失败描述
         * @param channel:渠道
         * @param manufacturer:厂商
         */
        fun rateToStoreSentryCatch(desc: String?, channel: String?, manufacturer: String?) {
            // Nulls in any argument appear as the text null inside the message.
            val msg = "应用评价跳转商店失败 $desc: channel: $channel, manufacturer: $manufacturer"
            SentryMetrics.catchEvent(SENTRY_MODULE, SENTRY_EVENT_KEY, msg)
        }
    }
}
