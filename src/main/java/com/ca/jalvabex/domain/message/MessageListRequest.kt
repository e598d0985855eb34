package com.ca.jalvabex.domain.message

import ca.jalvabex.common.base.request.BaseRequest

/**
 * Defaults ask for the first page of 10 items; timeStamp has no default and must be given, even as
 * null.
 */
class MessageListRequest(
    val pageSize: Int = 10,
    val pageNum: Int = 1,
    val messageType: String = "",
    val timeStamp: String?
) : BaseRequest()
