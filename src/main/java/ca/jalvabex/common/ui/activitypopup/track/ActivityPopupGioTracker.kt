package ca.jalvabex.common.ui.activitypopup.track

import ca.jalvabex.android.analytics.AnalyticsManager
import org.json.JSONObject

/**
 * 运营活动弹窗的 GrowingIO 曝光、点击埋点
 * @param id 弹窗id
 * @param kind 弹窗配置key
 * @param popupType 弹窗样式，见 ActivityPopupType.value
 * @param linkTo 跳转链接，没有时不上报
 */
object ActivityPopupGioTracker {

    private const val EVENT_POPUP_VIEW = "ActivityPopupView"
    private const val EVENT_POPUP_CLICK = "ActivityPopupClick"

    private const val PARAM_KEY_POPUP_ID = "popupId"
    private const val PARAM_KEY_CONFIG_KEY = "configKey"
    private const val PARAM_KEY_POPUP_TYPE = "popupType"
    private const val PARAM_KEY_LINK = "link"

    fun reportPopupView(id: String?, kind: String?, popupType: String, linkTo: String? = null) {
        AnalyticsManager.getGrowingIOServer().event(EVENT_POPUP_VIEW, createParams(id, kind, popupType, linkTo))
    }

    fun reportPopupClick(id: String?, kind: String?, popupType: String, linkTo: String? = null) {
        AnalyticsManager.getGrowingIOServer().event(EVENT_POPUP_CLICK, createParams(id, kind, popupType, linkTo))
    }

    /**
     * Null id and kind are sent as empty strings so those keys are always present.
     */
    private fun createParams(id: String?, kind: String?, popupType: String, linkTo: String?): JSONObject {
        return JSONObject().apply {
            put(PARAM_KEY_POPUP_ID, id ?: "")
            put(PARAM_KEY_CONFIG_KEY, kind ?: "")
            put(PARAM_KEY_POPUP_TYPE, popupType)
            if (linkTo != null) {
                put(PARAM_KEY_LINK, linkTo)
            }
        }
    }
}
