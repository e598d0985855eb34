package ca.jalvabex.common.ui.activitypopup.parser

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupMeta
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupPayload
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupType
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupUiModel
import ca.jalvabex.common.ui.activitypopup.track.ActivityPopupSentry
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * 解析活动弹窗JSON
 *
 * The JSON is `{"popup": <popup>}`, where the popup is an object or a string holding one. The
 * popup carries its meta fields (id, kind, styleType, titlePicUrl, background) and the style's own
 * fields under "data". Every failure is reported to Sentry and gives null, so nothing is shown.
 */
object ActivityPopupParser {

    private const val KEY_POPUP = "popup"
    private const val KEY_DATA = "data"

    private val gson = Gson()

    fun parse(popupJson: String): ActivityPopupUiModel? {
        val popup = runCatching { readPopupObject(popupJson) }.getOrNull()
        if (popup == null) {
            ActivityPopupSentry.reportJsonParsingException(popupJson)
            return null
        }
        return runCatching { toUiModel(popup, popupJson) }.getOrElse {
            ActivityPopupSentry.reportJsonParsingException(popupJson)
            null
        }
    }

    private fun readPopupObject(popupJson: String): JsonObject? {
        val root = JsonParser.parseString(popupJson)
        if (!root.isJsonObject) return null
        val popup: JsonElement = root.asJsonObject.get(KEY_POPUP) ?: return null
        return when {
            popup.isJsonObject -> popup.asJsonObject
            popup.isJsonPrimitive && popup.asJsonPrimitive.isString ->
                JsonParser.parseString(popup.asString).takeIf { it.isJsonObject }?.asJsonObject
            else -> null
        }
    }

    private fun toUiModel(popup: JsonObject, popupJson: String): ActivityPopupUiModel? {
        val meta = gson.fromJson(popup, ActivityPopupMeta::class.java)
        val type = ActivityPopupType.fromValue(meta.styleType)
        if (type == null) {
            ActivityPopupSentry.reportImportantDataException(meta.styleType ?: "", popupJson)
            return null
        }
        val data = popup.get(KEY_DATA)?.takeIf { it.isJsonObject }?.asJsonObject
        if (data == null) {
            ActivityPopupSentry.reportDataMissing(type.value)
            return null
        }
        val payload = when (type) {
            ActivityPopupType.IMAGE -> {
                val imageData = gson.fromJson(data, ActivityPopupImageData::class.java)
                // An image popup without its image has nothing to show.
                if (imageData.image.isNullOrEmptyOrBlank()) {
                    ActivityPopupSentry.reportDataMissing(type.value)
                    return null
                }
                ActivityPopupPayload.Image(imageData)
            }
            ActivityPopupType.STANDARD ->
                ActivityPopupPayload.Standard(gson.fromJson(data, ActivityPopupStandardData::class.java))
            ActivityPopupType.COUNTDOWN_IMAGE ->
                ActivityPopupPayload.ImageCountdown(gson.fromJson(data, ActivityPopupImageCountdownData::class.java))
            ActivityPopupType.FINISH_ORDER ->
                ActivityPopupPayload.FinishOrder(gson.fromJson(data, ActivityPopupFinishOrderData::class.java))
            ActivityPopupType.AUTHORIZE ->
                ActivityPopupPayload.Authorize(gson.fromJson(data, ActivityPopupAuthorizeData::class.java))
            ActivityPopupType.COUPONS_V2 -> {
                // The coupons V2 popup view is not in this tree, so such a popup cannot be shown.
                ActivityPopupSentry.reportImportantDataException(type.value, popupJson)
                return null
            }
        }
        return ActivityPopupUiModel(type, meta, payload)
    }
}
