/*
 * Request with an optional restaurant id and goods id, both defaulting to null.
 */
package com.ca.jalvabex.customer.app.evaluate.usecase

import ca.jalvabex.common.base.request.BaseRequest

class GoodsEvaluateFilterRequest(val restaurantId: String? = null, val goodsId: String? = null) :
    BaseRequest()
