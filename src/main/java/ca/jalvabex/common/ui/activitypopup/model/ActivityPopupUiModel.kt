package ca.jalvabex.common.ui.activitypopup.model

/**
 * 一个待展示的运营活动弹窗
 */
data class ActivityPopupUiModel(
    val type: ActivityPopupType,
    val meta: ActivityPopupMeta,
    val payload: ActivityPopupPayload
)
