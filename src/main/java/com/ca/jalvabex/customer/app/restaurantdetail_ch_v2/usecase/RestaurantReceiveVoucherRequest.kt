/*
 * Request holding only a nullable card id for a voucher claim.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.request.BaseRequest

class RestaurantReceiveVoucherRequest(
    val cardId: String?
) : BaseRequest()
