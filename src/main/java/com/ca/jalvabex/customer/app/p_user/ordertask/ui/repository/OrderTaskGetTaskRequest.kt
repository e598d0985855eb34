/*
 * Body for claiming an order task; either id may be null.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository

import ca.jalvabex.common.base.request.BaseRequest

class OrderTaskGetTaskRequest(
    val taskOrderId: String?,
    val sourceId: String?
) : BaseRequest()
