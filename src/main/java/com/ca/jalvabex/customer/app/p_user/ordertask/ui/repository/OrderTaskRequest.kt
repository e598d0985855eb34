/*
 * Request holding a nullable page number on top of BaseRequest.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository

import ca.jalvabex.common.base.request.BaseRequest

class OrderTaskRequest(
    val pageNum: Int?
) : BaseRequest()
