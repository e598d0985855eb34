/*
 * Query for one page of reviews of a goods, with nullable category, goods and restaurant ids.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import ca.jalvabex.common.base.request.BaseRequest

class GoodsEvaluateListRequest(
    val page: Int,
    val categoryId: String?,
    val goodsId: String?,
    val restaurantId: String?
) : BaseRequest()
