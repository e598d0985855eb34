/*
 * Request carrying an optional restaurant id and an optional shipping type.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

class ChRestaurantCardIdRequest(
    var shippingType: String? = null,
    /**
     * 餐厅Id
     */
    var restaurantId: String? = null
) : BaseRequest()
