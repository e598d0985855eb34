package com.ca.jalvabex.customer.app.p_rate.usecase

import ca.jalvabex.common.base.request.BaseRequest
import com.ca.jalvabex.model.order.evaluate.AppRateFeedbackRequest

/**
 * Body of the app rating save: the rating dialogs send rate, rateComment (an AppCommentType) and
 * orderId; the opinion feedback page sends the chosen reasons as feedBackList. Fields left out stay
 * null and are not sent.
 */
class SaveAppRateRequest(
    val rate: Int? = null,
    val rateComment: String? = null,
    val scene: String? = null,
    val orderId: String? = null,
    val feedBackList: MutableList<AppRateFeedbackRequest>? = null,
    val linkId: String? = null
) : BaseRequest()
