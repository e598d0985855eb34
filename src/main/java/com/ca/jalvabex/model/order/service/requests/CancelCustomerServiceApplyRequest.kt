package com.ca.jalvabex.model.order.service.requests

import androidx.annotation.Keep
import ca.jalvabex.common.base.request.BaseRequest

/**
 * 撤销客服介入申请
 */
@Keep
class CancelCustomerServiceApplyRequest(
    val refundNo: String?
) : BaseRequest()
