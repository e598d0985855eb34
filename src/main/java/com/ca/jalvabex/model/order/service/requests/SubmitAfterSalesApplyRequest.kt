package com.ca.jalvabex.model.order.service.requests

import androidx.annotation.Keep
import ca.jalvabex.common.base.request.BaseRequest

/**
 * 售后申请客服介入：售后单号、原因与凭证图片
 */
@Keep
class SubmitAfterSalesApplyRequest(
    val refundNo: String?,
    val reason: String?,
    val photoUrls: List<String>?
) : BaseRequest()
