/*
 * Request body naming the restaurant and goods to filter evaluations.
 */
package com.ca.jalvabex.model.restaurant.evaluate.request

import ca.jalvabex.common.base.request.BaseRequest

class GoodsEvaluateFilterRequest(val restaurantId: String? = null, val goodsId: String? = null) : BaseRequest()
