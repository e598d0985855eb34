package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * merchantId is the restaurant, productId the group-purchase product to check.
 */
class CheckGroupPurchaseRequest(
    var merchantId: String? = null,
    var productId: String? = null
) : BaseRequest()
