/*
 * Holds the parsed data of one popup, each subclass wrapping the data of one style, so a when over
 * a payload must cover all six cases.
 */
package ca.jalvabex.common.ui.activitypopup.model

import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupAuthorizeData
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupCouponsV2Data
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupFinishOrderData
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupImageCountdownData
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupImageData
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupStandardData

/**
 * 各样式弹窗解析后的数据，一种 [ActivityPopupType] 对应一种
 */
sealed class ActivityPopupPayload {
    /**
     * As data classes, two payloads with equal data are equal.
     */
    data class Image(val data: ActivityPopupImageData) : ActivityPopupPayload()

    data class Standard(val data: ActivityPopupStandardData) : ActivityPopupPayload()

    data class ImageCountdown(val data: ActivityPopupImageCountdownData) : ActivityPopupPayload()

    /**
     * The dialog fragment has no view for this case; it reports missing data and shows nothing.
     */
    data class CouponsV2(val data: ActivityPopupCouponsV2Data) : ActivityPopupPayload()

    data class FinishOrder(val data: ActivityPopupFinishOrderData) : ActivityPopupPayload()

    data class Authorize(val data: ActivityPopupAuthorizeData) : ActivityPopupPayload()
}
