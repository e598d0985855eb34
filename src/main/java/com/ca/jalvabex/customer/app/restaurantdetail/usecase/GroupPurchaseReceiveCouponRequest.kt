/*
 * Request carrying a card id to receive and an rId for reloading coupons.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import ca.jalvabex.common.base.request.BaseRequest

class GroupPurchaseReceiveCouponRequest(
    var cardId: String? = null,
    var rId: String? = null
) : BaseRequest()
