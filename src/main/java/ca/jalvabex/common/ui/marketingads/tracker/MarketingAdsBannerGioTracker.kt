/*
 * Sends the home banner's click and view events to GrowingIO through AnalyticsManager. Each call
 * builds a new JSONObject from its arguments under fixed keys and sends it under a fixed event
 * name. Both events carry displayType, the option key, value and title, and type. A click also
 * carries the single position, and a view carries optionPosition as a string. No state is kept
 * between calls, and they can be made in any order.
 */
package ca.jalvabex.common.ui.marketingads.tracker

import ca.jalvabex.android.analytics.AnalyticsManager
import org.json.JSONObject

/**
 * 首页 Banner 的 GrowingIO 点击、曝光埋点
 *
 * displayType marks the banner slot: "0" top banner, "1" flow (middle) banner, "2" double banner,
 * "3" double-three banner.
 */
object MarketingAdsBannerGioTracker {

    /**
     * The event names and parameter keys are sent as is, so renaming one changes the data that is
     * reported.
     */
    private const val EVENT_HOME_BANNER_CLICK = "HomeBannerClick"
    private const val EVENT_HOME_BANNER_VIEW = "HomeBannerView"

    private const val PARAM_KEY_DISPLAY_TYPE = "displayType"
    private const val PARAM_KEY_OPTION_KEY = "optionKey"
    private const val PARAM_KEY_OPTION_VALUE = "optionValue"
    private const val PARAM_KEY_OPTION_TITLE = "optionTitle"
    private const val PARAM_KEY_POSITION = "position"
    private const val PARAM_KEY_OPTION_POSITION = "optionPosition"
    private const val PARAM_KEY_TYPE = "type"

    /**
     * 点击：position 为 banner 在列表中的下标
     */
    fun reportHomeBannerClickEvent(
        displayType: String,
        optionKey: String,
        optionValue: String,
        optionTitle: String,
        position: Int,
        type: Int
    ) {
        AnalyticsManager.getGrowingIOServer().event(EVENT_HOME_BANNER_CLICK, JSONObject().apply {
            put(PARAM_KEY_DISPLAY_TYPE, displayType)
            put(PARAM_KEY_OPTION_KEY, optionKey)
            put(PARAM_KEY_OPTION_VALUE, optionValue)
            put(PARAM_KEY_OPTION_TITLE, optionTitle)
            // Unlike optionPosition in the view event, position is put as an int.
            put(PARAM_KEY_POSITION, position)
            put(PARAM_KEY_TYPE, type)
        })
    }

    /**
     * 曝光：key、value、title 为整组 banner 的 JSON 数组串
     */
    fun reportHomeBannerViewEvent(
        displayType: String,
        optionKey: String,
        optionValue: String,
        optionTitle: String,
        optionPosition: String,
        type: Int
    ) {
        AnalyticsManager.getGrowingIOServer().event(EVENT_HOME_BANNER_VIEW, JSONObject().apply {
            put(PARAM_KEY_DISPLAY_TYPE, displayType)
            put(PARAM_KEY_OPTION_KEY, optionKey)
            put(PARAM_KEY_OPTION_VALUE, optionValue)
            put(PARAM_KEY_OPTION_TITLE, optionTitle)
            put(PARAM_KEY_OPTION_POSITION, optionPosition)
            put(PARAM_KEY_TYPE, type)
        })
    }
}
