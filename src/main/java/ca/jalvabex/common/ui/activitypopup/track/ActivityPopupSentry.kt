/*
 * Reports activity-popup failures as events through SentryMetricsV2, with one public function per
 * failure case. Every event is filed under the same module constant and told apart by its case
 * key. Most events carry a styleType tag, and most carry a fixed description as the message. Popup
 * JSON, when sent, goes as a file attachment rather than as a tag or message. The object holds no
 * state, so the report functions can be called in any order.
 */
package ca.jalvabex.common.ui.activitypopup.track

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetricsV2

object ActivityPopupSentry {
    private const val MODULE_ACTIVITY_POPUP = "ACTIVITY_POPUP_ERROR"
    private const val TAG_STYLE_TYPE = "styleType"
    // 处理FragmentManager异常
    private const val CASE_FRAGMENT_MANAGER_INVALID = "fragment_manager_invalid"
    private const val DESC_FRAGMENT_MANAGER_INVALID = "无效的FragmentManager"
    // 图片预加载
    private const val CASE_IMAGE_PRELOAD_FAILED = "image_preload_failed"
    /**
     * Public, unlike the other descriptions; reportImagePreloadFailed uses no description constant
     * itself and takes its message from the caller's failReason.
     */
    const val DESC_IMAGE_PRELOAD_FAILED = "image 弹窗主图预加载失败"
    const val DESC_IMAGE_PRELOAD_FAILED_TIME_OUT = "image 弹窗主图预加载失败: 请求超时"
    // 处理json异常
    private const val CASE_JSON_PARSING_EXCEPTION = "json_parsing_exception"
    private const val DESC_JSON_PARSING_EXCEPTION = "数据解析失败"
    // 关键数据丢失
    private const val CASE_IMPORTANT_DATA_MISSING = "important_data_missing"
    private const val DESC_IMPORTANT_DATA_MISSING = "关键数据丢失"
    // show异常
    private const val CASE_SHOW_DIALOG_EXCEPTION = "show_dialog_exception"
    // 关键数据异常
    private const val CASE_IMPORTANT_DATA_EXCEPTION = "important_data_exception"
    private const val DESC_IMPORTANT_DATA_EXCEPTION = "关键数据异常"
    private const val CASE_ACTIVITY_INVALID_ON_SHARE = "activity_invalid_on_share"
    private const val DESC_ACTIVITY_INVALID_ON_SHARE = "无效的Activity"

    /**
     * Builds the event inside the captureEvent block: module, case key, a single styleType tag,
     * then the fixed description as the message.
     */
    fun reportFragmentManagerInvalid(styleType: String) {
        SentryMetricsV2.captureEvent {
            module(MODULE_ACTIVITY_POPUP)
            eventKey(CASE_FRAGMENT_MANAGER_INVALID)
            eventTags(mapOf(TAG_STYLE_TYPE to styleType))
            message { message(DESC_FRAGMENT_MANAGER_INVALID) }
        }
    }

    /**
     * The only report that carries no tag or extra, just the case key and the description.
     */
    fun reportActivityInvalidOnShare() {
        SentryMetricsV2.captureEvent {
            module(MODULE_ACTIVITY_POPUP)
            eventKey(CASE_ACTIVITY_INVALID_ON_SHARE)
            message { message(DESC_ACTIVITY_INVALID_ON_SHARE) }
        }
    }

    fun reportImagePreloadFailed(styleType: String, imageUrl: String?, failReason: String?) {
        SentryMetricsV2.captureEvent {
            module(MODULE_ACTIVITY_POPUP)
            eventKey(CASE_IMAGE_PRELOAD_FAILED)
            eventTags(mapOf(TAG_STYLE_TYPE to styleType))
            // A null URL or reason becomes an empty string, so the extra map and the message never
            // hold null, and a failure with no reason gets an empty message.
            eventExtra(mapOf("imageUrl" to (imageUrl ?: "")))
            message { message(failReason ?: "") }
        }
    }

    fun reportJsonParsingException(popupJson: String?) {
        SentryMetricsV2.captureEvent {
            module(MODULE_ACTIVITY_POPUP)
            eventKey(CASE_JSON_PARSING_EXCEPTION)
            // The raw JSON is attached only when it has content; null, empty or blank input yields
            // an event with just the key and the message.
            if (popupJson.isNotNullOrEmptyOrBlank()) {
                attachment {
                    stringContent(popupJson ?: "")
                    fileName("popup_json.json")
                }
            }

            message { message(DESC_JSON_PARSING_EXCEPTION) }
        }
    }

    fun reportDataMissing(styleType: String) {
        SentryMetricsV2.captureEvent {
            module(MODULE_ACTIVITY_POPUP)
            eventKey(CASE_IMPORTANT_DATA_MISSING)
            eventTags(mapOf(TAG_STYLE_TYPE to styleType))
            message { message(DESC_IMPORTANT_DATA_MISSING) }
        }
    }

    /**
     * No message is set; the throwable carries the event detail. The tag is added only for a
     * non-blank styleType, so the default null, an empty style or a blank style gives an untagged
     * event.
     */
    fun reportShowDialogException(styleType: String? = null, throwable: Throwable) {
        SentryMetricsV2.captureEvent {
            module(MODULE_ACTIVITY_POPUP)
            eventKey(CASE_SHOW_DIALOG_EXCEPTION)
            if (styleType.isNotNullOrEmptyOrBlank()) {
                eventTags(mapOf(TAG_STYLE_TYPE to (styleType ?: "")))
            }
            throwable(throwable)
        }
    }

    /**
     * Unlike reportJsonParsingException, this attaches popupJson with no content check, even when
     * it is empty, and uses a different file name.
     */
    fun reportImportantDataException(styleType: String, popupJson: String) {
        SentryMetricsV2.captureEvent {
            module(MODULE_ACTIVITY_POPUP)
            eventKey(CASE_IMPORTANT_DATA_EXCEPTION)
            eventTags(mapOf(TAG_STYLE_TYPE to styleType))
            message { message(DESC_IMPORTANT_DATA_EXCEPTION) }
            attachment {
                stringContent(popupJson)
                fileName("activityPopup.json")
            }
        }
    }
}
